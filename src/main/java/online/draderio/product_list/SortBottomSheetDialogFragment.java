/*
 * Shows the seven sort options in a bottom sheet, highlights the one currently chosen, and reports
 * the tapped position or a close tap to a Communicator. The host receives positions 0 to 6 in the
 * order the labels are added, and it decides what each position means and when the sheet closes.
 */
package online.draderio.product_list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import online.draderio.R;

public class SortBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.sort_listview)
    ListView sortListView;

    private Unbinder unbinder;
    private Communicator communicator;
    /**
     * Index of the row drawn as selected; with the no-argument constructor it stays 0, so
     * "Default" is highlighted.
     */
    private int sortPosition;

    /**
     * The system uses the no-argument constructor when it recreates the fragment; communicator is
     * then the screen it is attached to, and sortPosition is left unset.
     */
    public SortBottomSheetDialogFragment() {
    }

    public SortBottomSheetDialogFragment(Communicator communicator, int sortPosition) {
        this.communicator = communicator;
        this.sortPosition = sortPosition;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context is used only when no communicator was passed in; if the host does not
        // implement Communicator, this cast throws ClassCastException.
        if (communicator == null) {
            communicator = (Communicator) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sort_layout, container, false);
        // Binding must happen before sortListView is used below; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // The list order defines the positions sent to applyFilter; for example, tapping "Name
        // (Z-A)" sends 2, so reordering labels changes what the host receives.
        ArrayList<String> sortList = new ArrayList<>();
        sortList.add("Default");
        sortList.add("Name (A-Z)");
        sortList.add("Name (Z-A)");
        sortList.add("Price (Low > High)");
        sortList.add("Price (High < Low)");
        sortList.add("Rating (Higher)");
        sortList.add("Rating (Lower)");

        sortListView.setAdapter(new SortListAdapter(getContext(), sortList,sortPosition));
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the position is passed on; the sheet does not dismiss itself here.
                communicator.applyFilter(i);
            }
        });
        return view;
    }

    @OnClick(R.id.close_imageview)
    public void onClick() {
        communicator.closeBottomView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    interface Communicator {
        void applyFilter(int position);

        void closeBottomView();
    }
}
