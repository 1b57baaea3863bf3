/*
 * Connects ChooseLanguageActivity's bound fields and its click handler to views found in a source
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the source. The continue button is kept in a field so unbind can remove its listener.
 */
package online.draderio.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

public class ChooseLanguageActivity_ViewBinding implements Unbinder {
  private ChooseLanguageActivity target;

  private View continueButtonView;

  public ChooseLanguageActivity_ViewBinding(ChooseLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseLanguageActivity_ViewBinding(final ChooseLanguageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the continue button is absent; the description names the field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'chooseLangButton' and method 'onClick'");
    target.chooseLangButton = Utils.castView(view, R.id.continue_button, "field 'chooseLangButton'", Button.class);
    continueButtonView = view;
    // The debouncing listener filters out repeated clicks in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.selectLangRadioGroup = Utils.findRequiredViewAsType(source, R.id.selectLang_radiogroup, "field 'selectLangRadioGroup'", RadioGroup.class);
    target.welcomeTextView = Utils.findRequiredViewAsType(source, R.id.welcome_textview, "field 'welcomeTextView'", TextView.class);
    target.LangTextView = Utils.findRequiredViewAsType(source, R.id.chooseLang_textview, "field 'LangTextView'", TextView.class);
    target.setLangTextView = Utils.findRequiredViewAsType(source, R.id.setLang_textview, "field 'setLangTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseLanguageActivity target = this.target;
    // unbind may run only once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseLangButton = null;
    target.selectLangRadioGroup = null;
    target.welcomeTextView = null;
    target.LangTextView = null;
    target.setLangTextView = null;

    // Clearing the listener drops the button's reference to the activity.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
