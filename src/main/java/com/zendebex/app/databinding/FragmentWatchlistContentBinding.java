/*
 * Binds the fragment_watchlist_content layout's views to typed fields through the same path:
 * inflate creates the tree and bind looks up each view and calls the private constructor. Four
 * lookups, for guideline00, guideline80, watchlist_column_config and watchlist_page_control, are
 * not null-checked, so those fields may be null in a returned binding. Every other looked-up view
 * must be present, or bind throws. Code using this binding has to test the four nullable fields
 * before use.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRowItemView;
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView;
import com.zendebex.app.scenes.watchlist.content.grid.WatchlistGridTitleView;
import com.zendebex.app.view.DotPageIndicator;

import androidx.viewbinding.ViewBindings;

/**
 * The root is kept only in the private rootView and is exposed through getRoot, not through any
 * public field.
 */
public final class FragmentWatchlistContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView deleteHeader;

  @NonNull
  public final View divider;

  @NonNull
  public final WatchlistGridTitleView gridNotableIndicatorTitle;

  /**
   * May be null: bind stores the lookup result without checking it, so a tree without this id
   * still binds.
   */
  @Nullable
  public final Guideline guideline00;

  @NonNull
  public final Guideline guideline30;

  /**
   * Nullable for the same reason as guideline00.
   */
  @Nullable
  public final Guideline guideline80;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final MaterialTextView reorderHeader;

  @NonNull
  public final MaterialTextView unsupportedWatchlistEditingMessage;

  /**
   * Nullable, so callers must check it before setting listeners or images on it.
   */
  @Nullable
  public final ShapeableImageView watchlistColumnConfig;

  /**
   * Nullable like watchlistColumnConfig, since bind accepts its absence.
   */
  @Nullable
  public final DotPageIndicator watchlistPageControl;

  @NonNull
  public final BouleTableHeaderRowItemView watchlistSymbolHeader;

  @NonNull
  public final BouleTableRecyclerView watchlistTableColumnHeadersRecyclerView;

  @NonNull
  public final RecyclerView watchlistTableContentRecyclerView;

  /**
   * Accepts null only for the four parameters marked Nullable; bind has already checked the rest.
   */
  private FragmentWatchlistContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView deleteHeader, @NonNull View divider,
      @NonNull WatchlistGridTitleView gridNotableIndicatorTitle, @Nullable Guideline guideline00,
      @NonNull Guideline guideline30, @Nullable Guideline guideline80,
      @NonNull View headerBackground, @NonNull MaterialTextView reorderHeader,
      @NonNull MaterialTextView unsupportedWatchlistEditingMessage,
      @Nullable ShapeableImageView watchlistColumnConfig,
      @Nullable DotPageIndicator watchlistPageControl,
      @NonNull BouleTableHeaderRowItemView watchlistSymbolHeader,
      @NonNull BouleTableRecyclerView watchlistTableColumnHeadersRecyclerView,
      @NonNull RecyclerView watchlistTableContentRecyclerView) {
    this.rootView = rootView;
    this.deleteHeader = deleteHeader;
    this.divider = divider;
    this.gridNotableIndicatorTitle = gridNotableIndicatorTitle;
    this.guideline00 = guideline00;
    this.guideline30 = guideline30;
    this.guideline80 = guideline80;
    this.headerBackground = headerBackground;
    this.reorderHeader = reorderHeader;
    this.unsupportedWatchlistEditingMessage = unsupportedWatchlistEditingMessage;
    this.watchlistColumnConfig = watchlistColumnConfig;
    this.watchlistPageControl = watchlistPageControl;
    this.watchlistSymbolHeader = watchlistSymbolHeader;
    this.watchlistTableColumnHeadersRecyclerView = watchlistTableColumnHeadersRecyclerView;
    this.watchlistTableContentRecyclerView = watchlistTableContentRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchlistContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchlistContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, which bind later casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_watchlist_content, parent, false);
    // parent must be non-null when attaching, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchlistContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each required check is preceded by setting id, so a break reports the exact view that was
    // missing.
    missingId: {
      id = R.id.delete_header;
      MaterialTextView deleteHeader = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.delete_header);
      if (deleteHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.grid_notable_indicator_title;
      WatchlistGridTitleView gridNotableIndicatorTitle = (WatchlistGridTitleView) ViewBindings.findChildViewById(rootView, R.id.grid_notable_indicator_title);
      if (gridNotableIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.guideline00;
      // No null check follows, so a missing guideline00 stays null and the block continues; the
      // next assignment overwrites id, so this id is never the one reported.
      Guideline guideline00 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline00);

      id = R.id.guideline30;
      Guideline guideline30 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline30);
      if (guideline30 == null) {
        break missingId;
      }

      id = R.id.guideline80;
      // Optional like guideline00, so bind still succeeds when guideline80 is absent.
      Guideline guideline80 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline80);

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, R.id.header_background);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.reorder_header;
      MaterialTextView reorderHeader = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.reorder_header);
      if (reorderHeader == null) {
        break missingId;
      }

      id = R.id.unsupported_watchlist_editing_message;
      MaterialTextView unsupportedWatchlistEditingMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.unsupported_watchlist_editing_message);
      if (unsupportedWatchlistEditingMessage == null) {
        break missingId;
      }

      id = R.id.watchlist_column_config;
      // This lookup and the next are both optional, so a tree lacking both still binds as long as
      // every required view exists.
      ShapeableImageView watchlistColumnConfig = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.watchlist_column_config);

      id = R.id.watchlist_page_control;
      DotPageIndicator watchlistPageControl = (DotPageIndicator) ViewBindings.findChildViewById(rootView, R.id.watchlist_page_control);

      id = R.id.watchlist_symbol_header;
      // If this lookup fails, id was last set on the line above, so the message names
      // watchlist_symbol_header even though the two optional lookups just ran.
      BouleTableHeaderRowItemView watchlistSymbolHeader = (BouleTableHeaderRowItemView) ViewBindings.findChildViewById(rootView, R.id.watchlist_symbol_header);
      if (watchlistSymbolHeader == null) {
        break missingId;
      }

      id = R.id.watchlist_table_column_headers_recycler_view;
      BouleTableRecyclerView watchlistTableColumnHeadersRecyclerView = (BouleTableRecyclerView) ViewBindings.findChildViewById(rootView, R.id.watchlist_table_column_headers_recycler_view);
      if (watchlistTableColumnHeadersRecyclerView == null) {
        break missingId;
      }

      id = R.id.watchlist_table_content_recycler_view;
      RecyclerView watchlistTableContentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.watchlist_table_content_recycler_view);
      if (watchlistTableContentRecyclerView == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when every child was found.
      return new FragmentWatchlistContentBinding((ConstraintLayout) rootView, deleteHeader, divider,
          gridNotableIndicatorTitle, guideline00, guideline30, guideline80, headerBackground,
          reorderHeader, unsupportedWatchlistEditingMessage, watchlistColumnConfig,
          watchlistPageControl, watchlistSymbolHeader, watchlistTableColumnHeadersRecyclerView,
          watchlistTableContentRecyclerView);
    }
    // Reached only through a break, so id always names a required view and never one of the four
    // optional ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
