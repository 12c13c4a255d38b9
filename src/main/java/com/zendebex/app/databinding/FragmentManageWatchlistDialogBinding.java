/*
 * Holds direct, typed references to the views of the manage-watchlist dialog layout, so callers
 * need no repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind looks
 * up the fourteen child views by id in a fixed order. It builds the object only when every one is
 * found; otherwise it throws, naming the first missing id. After construction every public field
 * is non-null and never reassigned, and getRoot returns the view that bind received.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentManageWatchlistDialogBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the view it receives to RelativeLayout, so a root of any
   * other type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ComposeView, so this slot in the view-based layout hosts Compose content rather than classic
   * child views.
   */
  @NonNull
  public final ComposeView alertsView;

  @NonNull
  public final MaterialTextView back;

  @NonNull
  public final MaterialTextView cloneHeader;

  @NonNull
  public final MaterialTextView createHeader;

  @NonNull
  public final MaterialCardView createNewWatchlistButton;

  @NonNull
  public final MaterialTextView deleteHeader;

  @NonNull
  public final MaterialTextView manageWatchlistsTitle;

  /**
   * Typed as plain View because bind looks it up without a cast, so any view type carrying this id
   * is accepted; renameWatchlistHeaderBackground is handled the same way.
   */
  @NonNull
  public final View newWatchlistHeaderBackground;

  @NonNull
  public final MaterialTextView newWatchlistNameHeader;

  @NonNull
  public final TextInputEditText newWatchlistNameInput;

  @NonNull
  public final TextInputLayout newWatchlistNameInputLayout;

  @NonNull
  public final View renameWatchlistHeaderBackground;

  @NonNull
  public final MaterialTextView renameWatchlistNameHeader;

  @NonNull
  public final RecyclerView watchlistsRecyclerView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private FragmentManageWatchlistDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView alertsView, @NonNull MaterialTextView back,
      @NonNull MaterialTextView cloneHeader, @NonNull MaterialTextView createHeader,
      @NonNull MaterialCardView createNewWatchlistButton, @NonNull MaterialTextView deleteHeader,
      @NonNull MaterialTextView manageWatchlistsTitle, @NonNull View newWatchlistHeaderBackground,
      @NonNull MaterialTextView newWatchlistNameHeader, @NonNull TextInputEditText newWatchlistNameInput,
      @NonNull TextInputLayout newWatchlistNameInputLayout,
      @NonNull View renameWatchlistHeaderBackground,
      @NonNull MaterialTextView renameWatchlistNameHeader,
      @NonNull RecyclerView watchlistsRecyclerView) {
    this.rootView = rootView;
    this.alertsView = alertsView;
    this.back = back;
    this.cloneHeader = cloneHeader;
    this.createHeader = createHeader;
    this.createNewWatchlistButton = createNewWatchlistButton;
    this.deleteHeader = deleteHeader;
    this.manageWatchlistsTitle = manageWatchlistsTitle;
    this.newWatchlistHeaderBackground = newWatchlistHeaderBackground;
    this.newWatchlistNameHeader = newWatchlistNameHeader;
    this.newWatchlistNameInput = newWatchlistNameInput;
    this.newWatchlistNameInputLayout = newWatchlistNameInputLayout;
    this.renameWatchlistHeaderBackground = renameWatchlistHeaderBackground;
    this.renameWatchlistNameHeader = renameWatchlistNameHeader;
    this.watchlistsRecyclerView = watchlistsRecyclerView;
  }

  /**
   * Returns the same view object passed to bind. Placing it in a window or parent is the caller's
   * job unless inflate was asked to attach it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. Without a parent, LayoutInflater does
   * not resolve the root's XML layout parameters against any container, so a caller that later
   * adds the root must give it suitable parameters.
   */
  @NonNull
  public static FragmentManageWatchlistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching is requested, because
   * LayoutInflater.inflate then returns the inflated root instead of the parent, and bind needs
   * that root. A given parent still supplies layout parameters for the root. Passing
   * attachToParent true with a null parent fails at parent.addView with NullPointerException.
   */
  @NonNull
  public static FragmentManageWatchlistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_watchlist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before its lookup, so when a check breaks out of the labeled block the
   * variable still holds the id that was not found. The checks run in a fixed order, so only the
   * first missing view is reported. Each cast throws ClassCastException if a view with the right
   * id has a different type.
   */
  @NonNull
  public static FragmentManageWatchlistDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alerts_view;
      // findChildViewById searches the views under rootView, so ids are resolved only within this
      // layout's own tree.
      ComposeView alertsView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (alertsView == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialTextView back = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clone_header;
      MaterialTextView cloneHeader = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (cloneHeader == null) {
        break missingId;
      }

      id = R.id.create_header;
      MaterialTextView createHeader = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (createHeader == null) {
        break missingId;
      }

      id = R.id.create_new_watchlist_button;
      MaterialCardView createNewWatchlistButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (createNewWatchlistButton == null) {
        break missingId;
      }

      id = R.id.delete_header;
      MaterialTextView deleteHeader = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteHeader == null) {
        break missingId;
      }

      id = R.id.manage_watchlists_title;
      MaterialTextView manageWatchlistsTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (manageWatchlistsTitle == null) {
        break missingId;
      }

      id = R.id.new_watchlist_header_background;
      View newWatchlistHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (newWatchlistHeaderBackground == null) {
        break missingId;
      }

      id = R.id.new_watchlist_name_header;
      MaterialTextView newWatchlistNameHeader = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (newWatchlistNameHeader == null) {
        break missingId;
      }

      id = R.id.new_watchlist_name_input;
      TextInputEditText newWatchlistNameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newWatchlistNameInput == null) {
        break missingId;
      }

      id = R.id.new_watchlist_name_input_layout;
      TextInputLayout newWatchlistNameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newWatchlistNameInputLayout == null) {
        break missingId;
      }

      id = R.id.rename_watchlist_header_background;
      View renameWatchlistHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (renameWatchlistHeaderBackground == null) {
        break missingId;
      }

      id = R.id.rename_watchlist_name_header;
      MaterialTextView renameWatchlistNameHeader = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (renameWatchlistNameHeader == null) {
        break missingId;
      }

      id = R.id.watchlists_recycler_view;
      RecyclerView watchlistsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (watchlistsRecyclerView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast of rootView here is where a
      // root that is not a RelativeLayout is rejected.
      return new FragmentManageWatchlistDialogBinding((RelativeLayout) rootView, alertsView, back,
          cloneHeader, createHeader, createNewWatchlistButton, deleteHeader, manageWatchlistsTitle,
          newWatchlistHeaderBackground, newWatchlistNameHeader, newWatchlistNameInput,
          newWatchlistNameInputLayout, renameWatchlistHeaderBackground, renameWatchlistNameHeader,
          watchlistsRecyclerView);
    }
    // Turns the numeric id into its full resource name. Example: if only the back view is absent,
    // the alerts_view lookup passes, id is left at R.id.back, and the message ends with the full
    // name of that id, in the form package:id/back.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with a readable id name, instead of leaving a null field that would fail later
    // at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
