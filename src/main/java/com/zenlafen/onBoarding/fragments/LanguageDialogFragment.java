/*
 * Dialog that lets the user choose a language from a spinner filled with the languages string
 * array. setupViews wires cancel to a plain dismiss. It wires select to report the spinner's
 * current item through the optional LanguageListener and then dismiss. The AppPreferences passed
 * to newInstance only decides which entry is preselected.
 */
package com.zenlafen.onBoarding.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenlafen.onBoarding.AppPreferences;
import com.zenlafen.plume.kappa.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageDialogFragment extends DialogFragment {
  private LanguageListener listener;
  /**
   * Held as a plain field rather than in the arguments, so a fragment rebuilt by the framework has
   * it null and falls back to English.
   */
  private AppPreferences onboardingManager;

  public interface LanguageListener {
    void onLanguageSelected(String str);
  }

  public static LanguageDialogFragment newInstance(AppPreferences onboardingManager) {
    LanguageDialogFragment fragment = new LanguageDialogFragment();
    fragment.onboardingManager = onboardingManager;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Dialog dialog = getDialog();
    // getDialog() is null when the fragment is not shown as a dialog, so the window call is
    // skipped then.
    if (dialog != null) {
      dialog.requestWindowFeature(1);
    }
    View view = inflater.inflate(R.layout.fragment_language_dialog, container, false);
    setupViews(view);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // Resizing comes after super.onStart(), which shows the dialog, so the layout set here
    // replaces the window's default size.
    if (dialog != null && dialog.getWindow() != null) {
      dialog.getWindow().setLayout(-1, -2);
    }
  }

  private void setupViews(View view) {
    final Spinner languageSpinner = (Spinner) view.findViewById(R.id.Spinner_language);
    final TextView selectLanguageView = (TextView) view.findViewById(R.id.TextView_selectLanguage);

    ((TextView) view.findViewById(R.id.TextView_cancelLanguage)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LanguageDialogFragment.this.dismiss();
      }
    });
    selectLanguageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without a listener the choice is dropped, but the dialog still closes.
        if (LanguageDialogFragment.this.listener != null) {
          LanguageDialogFragment.this.listener.onLanguageSelected((String) languageSpinner.getSelectedItem());
        }
        LanguageDialogFragment.this.dismiss();
      }
    });
    List<String> languageList = Arrays.asList(getResources().getStringArray(R.array.languages));
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_language, languageList);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    languageSpinner.setAdapter(dataAdapter);

    // The locale is compared by reference, so only Locale.FRENCH itself preselects French; any
    // other locale, or a null manager, preselects English.
    languageSpinner.setSelection(languageList.indexOf(getString(this.onboardingManager != null && this.onboardingManager.getLocale() == Locale.FRENCH ? R.string.language_french : R.string.language_english)));
  }

  public void setListener(LanguageListener listener) {
    this.listener = listener;
  }
}
