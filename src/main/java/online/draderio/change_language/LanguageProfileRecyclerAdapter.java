/*
 * Binds each LanguageItem to a radio button and keeps the choice in AppPreference instead of in
 * the adapter. A row is checked when its code equals the stored selected language. A tap writes
 * that code and redraws every row, so the old choice unchecks on rebind. The list passed in is
 * held by reference and is not copied.
 */
package online.draderio.change_language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import online.draderio.R;
import online.draderio.utility.AppPreference;

/**
 * Lists the store's languages with the selected one checked. A tap stores the tapped language's
 * code as the selected language, which the screen applies on its Select button.
 */
public class LanguageProfileRecyclerAdapter extends RecyclerView.Adapter<LanguageProfileRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<LanguageItem> languages;
    /**
     * Created once from the adapter's context. It is read on every bind and written on every tap.
     */
    private AppPreference preference;

    public LanguageProfileRecyclerAdapter(Context context, ArrayList<LanguageItem> languages) {
        this.context = context;
        this.languages = languages;
        preference = new AppPreference(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.language_profile_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LanguageItem language = languages.get(position);
        holder.languageRadioButton.setText(language.getName());
        // Compares codes, not names, so getCode must be non-null for every item. For example, with
        // hi stored, only the row whose code is hi is checked.
        holder.languageRadioButton.setChecked(language.getCode().equals(preference.getSelectedLanguage()));
        // A new listener is set on each bind because RecyclerView reuses holders. Capturing the
        // final item ties the tap to this position's language.
        holder.languageRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preference.setSelectedLanguage(language.getCode());
                // Redraws every row so each one re-reads the preference. Without it, the
                // previously checked row would stay checked next to the new one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton languageRadioButton;

        ViewHolder(View view) {
            super(view);
            languageRadioButton = view.findViewById(R.id.language_radiobutton);
        }
    }
}
