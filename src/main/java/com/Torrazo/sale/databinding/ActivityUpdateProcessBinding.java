/*
 * Binds the activity_update_process layout, a RelativeLayout holding a download button and a
 * progress bar, to typed fields. Both inflate overloads end in bind, which looks up each required
 * child by id and throws as soon as one is absent, so a returned binding always has non-null
 * views.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class ActivityUpdateProcessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityUpdateProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button downloadButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateProcessBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // naming the missing view; for example, if the button is found but the progress bar is not, id
    // is R.id.progressBar when the block exits.
    missingId: {
      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityUpdateProcessBinding((RelativeLayout) rootView, downloadButton,
          progressBar);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
