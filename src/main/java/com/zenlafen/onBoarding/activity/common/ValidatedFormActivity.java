/*
 * Form screen base that tracks which inputs must be filled, which must pass validation and which
 * views to lock while a request runs. canSubmit answers from field state without changing it,
 * validateForm pushes client-side errors onto invalid fields and calls onFormValid only when none
 * were set, and showProgress and hideProgress bracket a request by disabling the chosen views and
 * restoring their earlier enabled states.
 */
package com.zenlafen.onBoarding.activity.common;

import android.os.Bundle;
import android.view.View;

import com.zenlafen.plume.view.Validatable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class ValidatedFormActivity extends ToolbarActivity {
  @SuppressWarnings("unused") private static final String TAG =
      "com.zenlafen.onBoarding.activity.common.d";

  private Set<Validatable> validatedFields;

  private Set<Validatable> requiredFields;

  /**
   * Views switched off by showProgress and restored by hideProgress.
   */
  private Set<View> viewsToDisable;

  /**
   * Enabled state of each view in viewsToDisable as it was when showProgress ran.
   */
  private Map<View, Boolean> savedEnabledStates;

  private boolean loading;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.loading = false;
  }

  /**
   * Replaces any earlier set; a null array leaves the previous set unchanged, and duplicates
   * collapse into one entry.
   */
  protected void setValidatedFields(Validatable... validatedFields) {
    if (validatedFields != null) {
      this.validatedFields = new HashSet<>(Arrays.asList(validatedFields));
    }
  }

  /**
   * Also marks each field as required; fields dropped by a later call are not set back to not
   * required.
   */
  protected void setRequiredFields(Validatable... requiredFields) {
    if (requiredFields != null) {
      this.requiredFields = new HashSet<>(Arrays.asList(requiredFields));

      for (Validatable field : requiredFields) {
        field.setRequired(true);
      }
    }
  }

  protected void setViewsToDisable(View... viewsToDisable) {
    if (viewsToDisable != null) {
      this.viewsToDisable = new HashSet<>(Arrays.asList(viewsToDisable));
    }
  }

  protected void onFormValid() {
  }

  protected boolean isLoading() {
    return this.loading;
  }

  @Override protected void showProgress() {
    super.showProgress();
    this.loading = true;

    // Example: a button already disabled before showProgress is recorded as false and stays
    // disabled after hideProgress.
    if (viewsToDisable != null) {
      this.savedEnabledStates = new HashMap<>();

      for (View view : viewsToDisable) {
        this.savedEnabledStates.put(view, view.isEnabled());
        view.setEnabled(false);
      }
    }
  }

  @Override protected void hideProgress() {
    super.hideProgress();
    this.loading = false;

    if (viewsToDisable != null) {
      for (View view : viewsToDisable) {
        // Expects a showProgress since the last hideProgress, because only showProgress fills
        // savedEnabledStates.
        view.setEnabled(this.savedEnabledStates.get(view));
      }

      this.savedEnabledStates = null;
    }

    onLoadingHidden();
  }

  protected void onLoadingHidden() {
  }

  /**
   * A loading form never submits; otherwise an empty required field blocks first, then any
   * validated field reporting isInvalid.
   */
  protected boolean canSubmit() {
    if (isLoading()) {
      return false;
    }

    if (requiredFields != null) {
      for (Validatable field : requiredFields) {
        if (field.isEmpty()) {
          return false;
        }
      }
    }

    if (validatedFields != null) {
      for (Validatable field : validatedFields) {
        if (field.isInvalid()) {
          return false;
        }
      }
    }

    return true;
  }

  protected void validateForm() {
    boolean hasInvalidInputs = false;
    if (validatedFields != null) {
      for (Validatable field : validatedFields) {
        // Empty fields are skipped, leaving emptiness to canSubmit's required check; a non-empty
        // field failing isValid has any pending server validation cancelled.
        if (!field.isEmpty() && !field.isValid()) {
          field.cancelServerValidation();
          String error = field.getClientSideError();
          // A field that fails isValid but has no client-side error is not marked and does not
          // stop onFormValid.
          if (error != null) {
            hasInvalidInputs = true;
            field.setInvalid(error);
          }
        }
      }
    }

    if (!hasInvalidInputs) {
      onFormValid();
    }
  }
}
