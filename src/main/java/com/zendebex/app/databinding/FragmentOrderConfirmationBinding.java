/*
 * Binds the views of the fragment_order_confirmation layout to typed, final fields, so callers
 * reach each child without searching the tree again. A caller either inflates the layout through
 * one of the inflate overloads, which inflate and then delegate to bind, or passes an already
 * inflated root straight to bind. bind resolves every id in a fixed order and casts each result to
 * its field type. It builds an instance through the private constructor only when no id is absent;
 * otherwise it throws, naming the first id it could not find. The object holds nothing beyond
 * these view references and the root that getRoot returns.
 */
package com.zendebex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.boule.BoulePrivacyAwareView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind. A caller holding one therefore
 * knows that every field was found and cast successfully when the object was built. The references
 * are fixed at that moment and are never looked up again.
 */
public final class FragmentOrderConfirmationBinding implements ViewBinding {
    /**
     * The only field typed as BoulePrivacyAwareView rather than BouleView, so code that fills it
     * must use that class's API and not the BouleView one used by the other value fields.
     */
    @NonNull
    public final BoulePrivacyAwareView accountName;

    /**
     * The row container, its title and its value are three separate references looked up by three
     * separate ids. Nothing in this class links them, so code that shows, hides or restyles a row
     * has to touch each reference it needs.
     */
    @NonNull
    public final ConstraintLayout accountRow;

    @NonNull
    public final MaterialTextView accountTitle;

    /**
     * A ComposeView only hosts Compose content. The binding supplies the host view but installs
     * nothing in it, so the footer stays empty until a caller sets its content.
     */
    @NonNull
    public final ComposeView actionButtonsFooter;

    /**
     * A BouleView holding the bid/ask value. It is paired with bidAskSize below, and both sit
     * under the bidAskRow reference's naming group.
     */
    @NonNull
    public final BouleView bidAsk;

    @NonNull
    public final ConstraintLayout bidAskRow;

    /**
     * A second BouleView in the bid/ask group, looked up by its own id, so it can be updated
     * independently of bidAsk.
     */
    @NonNull
    public final BouleView bidAskSize;

    @NonNull
    public final MaterialTextView bidAskTitle;

    /**
     * An image view used as a button. The binding attaches no click listener, so the caller must
     * wire up the close behaviour after binding.
     */
    @NonNull
    public final ShapeableImageView closeButton;

    @NonNull
    public final MaterialTextView confirmTitle;

    /**
     * A plain MaterialTextView, unlike the BouleView value fields, so it takes ordinary text
     * through setText.
     */
    @NonNull
    public final MaterialTextView costDetails;

    @NonNull
    public final ConstraintLayout costsAndFeesRow;

    @NonNull
    public final MaterialTextView costsAndFeesTitle;

    /**
     * The value field of the costs-and-fees group is a BouleView, while its title and several
     * estimate fields are MaterialTextView. The two types need different calls to show a value.
     */
    @NonNull
    public final BouleView costsAndFeesValue;

    @NonNull
    public final BouleView deltaPrice;

    @NonNull
    public final ConstraintLayout deltaRow;

    @NonNull
    public final MaterialTextView deltaTitle;

    /**
     * A second ComposeView besides the two footers. It is likewise empty until a caller supplies
     * composable content.
     */
    @NonNull
    public final ComposeView dialog;

    /**
     * Another ShapeableImageView like closeButton. Any touch or drag handling must be attached by
     * the caller.
     */
    @NonNull
    public final ShapeableImageView dragIcon;

    /**
     * In the buying-power group the value is a BouleView. In the estimated-total and trade-cost
     * groups the values are MaterialTextView, so the same kind of update is written differently
     * per group.
     */
    @NonNull
    public final BouleView estBpEffectPrice;

    @NonNull
    public final ConstraintLayout estBpEffectRow;

    @NonNull
    public final MaterialTextView estBpEffectTitle;

    /**
     * estTotalEffect and estTotalPrice are both MaterialTextView in the same group and are found
     * by distinct ids. Swapping which one receives which text is not caught by the types.
     */
    @NonNull
    public final MaterialTextView estTotalEffect;

    @NonNull
    public final MaterialTextView estTotalPrice;

    @NonNull
    public final ConstraintLayout estTotalRow;

    @NonNull
    public final MaterialTextView estTotalTitle;

    /**
     * The trade-cost group has four text and layout references plus estTradeInfoIcon. All of them
     * are separate lookups, so the row can be partly present only if the layout omits an id, which
     * bind rejects.
     */
    @NonNull
    public final MaterialTextView estTradeCost;

    @NonNull
    public final MaterialTextView estTradeCostEffect;

    @NonNull
    public final ConstraintLayout estTradeCostRow;

    @NonNull
    public final MaterialTextView estTradeCostTitle;

    @NonNull
    public final ShapeableImageView estTradeInfoIcon;

    /**
     * An image view whose name suggests toggling, but nothing here changes its state or rotation.
     * Any toggle logic lives with the caller.
     */
    @NonNull
    public final ShapeableImageView expandCollapseIcon;

    /**
     * A Guideline is an invisible ConstraintLayout helper that other children can be constrained
     * to. Changing its position through this reference moves every view anchored to it.
     */
    @NonNull
    public final Guideline guideline15;

    /**
     * Second of the three Guideline references. Like the others, bind requires it, so removing it
     * from the layout makes bind throw even though it draws nothing.
     */
    @NonNull
    public final Guideline guideline50Layout;

    @NonNull
    public final Guideline guideline85;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * A LinearLayout lays its children out along a single axis. Children added to it at runtime
     * get no fields in this binding and must be tracked by the caller.
     */
    @NonNull
    public final LinearLayout keyInfoDocsRow;

    /**
     * A BouleView sharing the "last" group with lastRow, lastSize and lastTitle. The single word
     * matches the id used in bind.
     */
    @NonNull
    public final BouleView last;

    @NonNull
    public final ConstraintLayout lastRow;

    @NonNull
    public final BouleView lastSize;

    @NonNull
    public final MaterialTextView lastTitle;

    /**
     * The max-loss and max-profit groups share the same row/title/value layout and types, so code
     * for one can follow the other.
     */
    @NonNull
    public final BouleView maxLossPrice;

    @NonNull
    public final ConstraintLayout maxLossRow;

    @NonNull
    public final MaterialTextView maxLossTitle;

    @NonNull
    public final BouleView maxProfitPrice;

    @NonNull
    public final ConstraintLayout maxProfitRow;

    @NonNull
    public final MaterialTextView maxProfitTitle;

    /**
     * Not a separate lookup: bind casts the root view itself into this field. It therefore refers
     * to the same object that getRoot returns, and the two can be used interchangeably.
     */
    @NonNull
    public final ConstraintLayout orderConfirmationView;

    @NonNull
    public final MaterialTextView orderDetail;

    @NonNull
    public final ConstraintLayout orderDetailsLayout;

    @NonNull
    public final ConstraintLayout orderInformationLayout;

    /**
     * Another LinearLayout container. Any views placed in it after binding are outside this class
     * and must be found or held by the caller.
     */
    @NonNull
    public final LinearLayout orderLegsLayout;

    @NonNull
    public final MaterialTextView orderType;

    @NonNull
    public final MaterialTextView orderTypeTitle;

    /**
     * The pop50 group is bound separately from the pop group below it. Their ids sort with pop50
     * first, which is why bind visits them in that order.
     */
    @NonNull
    public final BouleView pop50Price;

    @NonNull
    public final ConstraintLayout pop50Row;

    @NonNull
    public final MaterialTextView pop50Title;

    @NonNull
    public final BouleView popPrice;

    @NonNull
    public final ConstraintLayout popRow;

    @NonNull
    public final MaterialTextView popTitle;

    /**
     * quantity, quantityLabel and quantityTitle are three MaterialTextView fields with no row
     * container of their own, unlike most groups in this class.
     */
    @NonNull
    public final MaterialTextView quantity;

    @NonNull
    public final MaterialTextView quantityLabel;

    @NonNull
    public final MaterialTextView quantityTitle;

    /**
     * The NestedScrollView reference lets the caller scroll or reset the scroll position. Its
     * children stay reachable through the other fields.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * A BouleView, unlike sideTitle, which is a MaterialTextView. The value and the label of this
     * pair take different calls.
     */
    @NonNull
    public final BouleView side;

    @NonNull
    public final MaterialTextView sideTitle;

    @NonNull
    public final MaterialTextView strategy;

    @NonNull
    public final MaterialTextView strategyTitle;

    @NonNull
    public final BouleView thetaPrice;

    @NonNull
    public final ConstraintLayout thetaRow;

    @NonNull
    public final MaterialTextView thetaTitle;

    /**
     * The tif group's value is a BouleView, so whatever is shown in tifMessage goes through that
     * class's API rather than setText.
     */
    @NonNull
    public final BouleView tifMessage;

    @NonNull
    public final ConstraintLayout tifRow;

    @NonNull
    public final MaterialTextView tifTitle;

    /**
     * A MaterialTextView distinct from confirmTitle and the many group titles. It is found by the
     * id "title", so it must not be confused with them when a heading is set.
     */
    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final BouleView type;

    @NonNull
    public final ConstraintLayout typeRow;

    @NonNull
    public final MaterialTextView typeTitle;

    /**
     * A MaterialTextView bound by the id underlying_v2_title. Like every field here, its absence
     * from the layout makes bind fail.
     */
    @NonNull
    public final MaterialTextView underlyingV2Title;

    /**
     * The third ComposeView. As with actionButtonsFooter and dialog, the binding leaves it empty.
     */
    @NonNull
    public final ComposeView zeroHashFooter;

    @NonNull
    public final MaterialTextView zhAccountTitle;

    /**
     * Private and typed as ConstraintLayout because bind casts the root to that type. Callers
     * reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this constructor. Many neighbouring parameters share a type, such as
     * MaterialTextView or BouleView, so their order here must match the argument order in bind
     * exactly. A swap would compile and silently bind one view to another's field.
     */
    private FragmentOrderConfirmationBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull BoulePrivacyAwareView accountName,
                                             @NonNull ConstraintLayout accountRow,
                                             @NonNull MaterialTextView accountTitle,
                                             @NonNull ComposeView actionButtonsFooter,
                                             @NonNull BouleView bidAsk,
                                             @NonNull ConstraintLayout bidAskRow,
                                             @NonNull BouleView bidAskSize,
                                             @NonNull MaterialTextView bidAskTitle,
                                             @NonNull ShapeableImageView closeButton,
                                             @NonNull MaterialTextView confirmTitle,
                                             @NonNull MaterialTextView costDetails,
                                             @NonNull ConstraintLayout costsAndFeesRow,
                                             @NonNull MaterialTextView costsAndFeesTitle,
                                             @NonNull BouleView costsAndFeesValue,
                                             @NonNull BouleView deltaPrice,
                                             @NonNull ConstraintLayout deltaRow,
                                             @NonNull MaterialTextView deltaTitle,
                                             @NonNull ComposeView dialog,
                                             @NonNull ShapeableImageView dragIcon,
                                             @NonNull BouleView estBpEffectPrice,
                                             @NonNull ConstraintLayout estBpEffectRow,
                                             @NonNull MaterialTextView estBpEffectTitle,
                                             @NonNull MaterialTextView estTotalEffect,
                                             @NonNull MaterialTextView estTotalPrice,
                                             @NonNull ConstraintLayout estTotalRow,
                                             @NonNull MaterialTextView estTotalTitle,
                                             @NonNull MaterialTextView estTradeCost,
                                             @NonNull MaterialTextView estTradeCostEffect,
                                             @NonNull ConstraintLayout estTradeCostRow,
                                             @NonNull MaterialTextView estTradeCostTitle,
                                             @NonNull ShapeableImageView estTradeInfoIcon,
                                             @NonNull ShapeableImageView expandCollapseIcon,
                                             @NonNull Guideline guideline15,
                                             @NonNull Guideline guideline50Layout, @NonNull Guideline guideline85,
                                             @NonNull ConstraintLayout headerLayout,
                                             @NonNull LinearLayout keyInfoDocsRow,
                                             @NonNull BouleView last,
                                             @NonNull ConstraintLayout lastRow, @NonNull BouleView lastSize,
                                             @NonNull MaterialTextView lastTitle, @NonNull BouleView maxLossPrice,
                                             @NonNull ConstraintLayout maxLossRow,
                                             @NonNull MaterialTextView maxLossTitle,
                                             @NonNull BouleView maxProfitPrice,
                                             @NonNull ConstraintLayout maxProfitRow,
                                             @NonNull MaterialTextView maxProfitTitle,
                                             @NonNull ConstraintLayout orderConfirmationView,
                                             @NonNull MaterialTextView orderDetail,
                                             @NonNull ConstraintLayout orderDetailsLayout,
                                             @NonNull ConstraintLayout orderInformationLayout,
                                             @NonNull LinearLayout orderLegsLayout,
                                             @NonNull MaterialTextView orderType,
                                             @NonNull MaterialTextView orderTypeTitle,
                                             @NonNull BouleView pop50Price,
                                             @NonNull ConstraintLayout pop50Row,
                                             @NonNull MaterialTextView pop50Title, @NonNull BouleView popPrice,
                                             @NonNull ConstraintLayout popRow, @NonNull MaterialTextView popTitle,
                                             @NonNull MaterialTextView quantity,
                                             @NonNull MaterialTextView quantityLabel,
                                             @NonNull MaterialTextView quantityTitle,
                                             @NonNull NestedScrollView scrollView, @NonNull BouleView side,
                                             @NonNull MaterialTextView sideTitle,
                                             @NonNull MaterialTextView strategy,
                                             @NonNull MaterialTextView strategyTitle, @NonNull BouleView thetaPrice,
                                             @NonNull ConstraintLayout thetaRow,
                                             @NonNull MaterialTextView thetaTitle, @NonNull BouleView tifMessage,
                                             @NonNull ConstraintLayout tifRow,
                                             @NonNull MaterialTextView tifTitle,
                                             @NonNull MaterialTextView title,
                                             @NonNull BouleView type,
                                             @NonNull ConstraintLayout typeRow,
                                             @NonNull MaterialTextView typeTitle,
                                             @NonNull MaterialTextView underlyingV2Title,
                                             @NonNull ComposeView zeroHashFooter,
                                             @NonNull MaterialTextView zhAccountTitle) {
        // Plain assignments with no null checks. The @NonNull annotations are not enforced at
        // runtime, and the guarantee comes only from bind having rejected every null lookup first.
        this.rootView = rootView;
        this.accountName = accountName;
        this.accountRow = accountRow;
        this.accountTitle = accountTitle;
        this.actionButtonsFooter = actionButtonsFooter;
        this.bidAsk = bidAsk;
        this.bidAskRow = bidAskRow;
        this.bidAskSize = bidAskSize;
        this.bidAskTitle = bidAskTitle;
        this.closeButton = closeButton;
        this.confirmTitle = confirmTitle;
        this.costDetails = costDetails;
        this.costsAndFeesRow = costsAndFeesRow;
        this.costsAndFeesTitle = costsAndFeesTitle;
        this.costsAndFeesValue = costsAndFeesValue;
        this.deltaPrice = deltaPrice;
        this.deltaRow = deltaRow;
        this.deltaTitle = deltaTitle;
        this.dialog = dialog;
        this.dragIcon = dragIcon;
        this.estBpEffectPrice = estBpEffectPrice;
        this.estBpEffectRow = estBpEffectRow;
        this.estBpEffectTitle = estBpEffectTitle;
        this.estTotalEffect = estTotalEffect;
        this.estTotalPrice = estTotalPrice;
        this.estTotalRow = estTotalRow;
        this.estTotalTitle = estTotalTitle;
        this.estTradeCost = estTradeCost;
        this.estTradeCostEffect = estTradeCostEffect;
        this.estTradeCostRow = estTradeCostRow;
        this.estTradeCostTitle = estTradeCostTitle;
        this.estTradeInfoIcon = estTradeInfoIcon;
        this.expandCollapseIcon = expandCollapseIcon;
        this.guideline15 = guideline15;
        this.guideline50Layout = guideline50Layout;
        this.guideline85 = guideline85;
        this.headerLayout = headerLayout;
        this.keyInfoDocsRow = keyInfoDocsRow;
        this.last = last;
        this.lastRow = lastRow;
        this.lastSize = lastSize;
        this.lastTitle = lastTitle;
        this.maxLossPrice = maxLossPrice;
        this.maxLossRow = maxLossRow;
        this.maxLossTitle = maxLossTitle;
        this.maxProfitPrice = maxProfitPrice;
        this.maxProfitRow = maxProfitRow;
        this.maxProfitTitle = maxProfitTitle;
        // Receives the same reference as rootView above, because bind passes the cast root for
        // both parameters.
        this.orderConfirmationView = orderConfirmationView;
        this.orderDetail = orderDetail;
        this.orderDetailsLayout = orderDetailsLayout;
        this.orderInformationLayout = orderInformationLayout;
        this.orderLegsLayout = orderLegsLayout;
        this.orderType = orderType;
        this.orderTypeTitle = orderTypeTitle;
        this.pop50Price = pop50Price;
        this.pop50Row = pop50Row;
        this.pop50Title = pop50Title;
        this.popPrice = popPrice;
        this.popRow = popRow;
        this.popTitle = popTitle;
        this.quantity = quantity;
        this.quantityLabel = quantityLabel;
        this.quantityTitle = quantityTitle;
        this.scrollView = scrollView;
        this.side = side;
        this.sideTitle = sideTitle;
        this.strategy = strategy;
        this.strategyTitle = strategyTitle;
        this.thetaPrice = thetaPrice;
        this.thetaRow = thetaRow;
        this.thetaTitle = thetaTitle;
        this.tifMessage = tifMessage;
        this.tifRow = tifRow;
        this.tifTitle = tifTitle;
        this.title = title;
        this.type = type;
        this.typeRow = typeRow;
        this.typeTitle = typeTitle;
        this.underlyingV2Title = underlyingV2Title;
        this.zeroHashFooter = zeroHashFooter;
        this.zhAccountTitle = zhAccountTitle;
    }

    /**
     * Satisfies ViewBinding by returning the root that bind received or that inflate produced.
     * Repeated calls return the same view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. With no parent, LayoutInflater cannot build LayoutParams for
     * the layout's root, so layout_* attributes on that root are not applied until the view is
     * added to a container.
     */
    @NonNull
    public static FragmentOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. If it is true with a null parent,
     * addView throws a NullPointerException before any binding happens.
     */
    @NonNull
    public static FragmentOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent, which is the view bind needs. Passing parent still lets the root get
        // LayoutParams generated from the parent's type.
        View root = inflater.inflate(R.layout.fragment_order_confirmation, parent, false);
        // Attaching happens after inflation but before bind. If bind then throws for a missing id,
        // the root has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so every binding passes through the same lookups and
        // checks.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout: both the cast into orderConfirmationView and the root
     * passed to the constructor require it. For example, with a FrameLayout root and every id
     * present, the lookups up to max_profit_title succeed, and then the cast into
     * orderConfirmationView throws ClassCastException instead of the NullPointerException below.
     */
    @NonNull
    public static FragmentOrderConfirmationBinding bind(@NonNull View rootView) {
        // Looks up every required child in turn; the first one missing ends the block
        // and its id is reported in the exception below.
        int id;
        // id is declared outside the labelled block, so after a break it still holds the id that
        // failed. The label and the String variable near the end share the name missingId, which
        // Java allows because labels and variables live in separate namespaces.
        missingId:
        {
            // Each step sets id before the lookup. That way a break reports this id; if the
            // assignment came after the lookup, the message would name the previous, successful
            // id.
            id = R.id.account_name;
            // findChildViewById searches inside rootView for the id. A null result passes the cast
            // unchanged and is caught by the check below. A view of the wrong class instead fails
            // the cast here with ClassCastException: for example, if account_name were a plain
            // TextView.
            BoulePrivacyAwareView accountName = (BoulePrivacyAwareView) ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                // The break skips every remaining lookup and the return, landing at the message
                // code. Only the first missing id is therefore reported: if account_row and dialog
                // were both absent, the exception names account_row alone.
                break missingId;
            }

            id = R.id.account_row;
            ConstraintLayout accountRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (accountRow == null) {
                break missingId;
            }

            id = R.id.account_title;
            MaterialTextView accountTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (accountTitle == null) {
                break missingId;
            }

            id = R.id.action_buttons_footer;
            ComposeView actionButtonsFooter = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (actionButtonsFooter == null) {
                break missingId;
            }

            // The lookups run in alphabetical order of the id names: account_*, action_*, bid_*,
            // close_*, and so on. This order only decides which id is reported when several are
            // missing; it does not affect the bound result.
            id = R.id.bid_ask;
            BouleView bidAsk = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (bidAsk == null) {
                break missingId;
            }

            id = R.id.bid_ask_row;
            ConstraintLayout bidAskRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bidAskRow == null) {
                break missingId;
            }

            id = R.id.bid_ask_size;
            BouleView bidAskSize = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (bidAskSize == null) {
                break missingId;
            }

            id = R.id.bid_ask_title;
            MaterialTextView bidAskTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (bidAskTitle == null) {
                break missingId;
            }

            // Same pattern as every step: assign id, look up, cast, and break on null. Adding a
            // new view means adding a field, a constructor parameter, an assignment, a step like
            // this and an argument in the final call.
            id = R.id.close_button;
            ShapeableImageView closeButton = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.confirm_title;
            MaterialTextView confirmTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmTitle == null) {
                break missingId;
            }

            id = R.id.cost_details;
            MaterialTextView costDetails = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (costDetails == null) {
                break missingId;
            }

            id = R.id.costs_and_fees_row;
            ConstraintLayout costsAndFeesRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (costsAndFeesRow == null) {
                break missingId;
            }

            id = R.id.costs_and_fees_title;
            MaterialTextView costsAndFeesTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (costsAndFeesTitle == null) {
                break missingId;
            }

            id = R.id.costs_and_fees_value;
            BouleView costsAndFeesValue = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (costsAndFeesValue == null) {
                break missingId;
            }

            id = R.id.delta_price;
            BouleView deltaPrice = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (deltaPrice == null) {
                break missingId;
            }

            id = R.id.delta_row;
            ConstraintLayout deltaRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (deltaRow == null) {
                break missingId;
            }

            id = R.id.delta_title;
            MaterialTextView deltaTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (deltaTitle == null) {
                break missingId;
            }

            // A ComposeView is found and cast like any other view. Its composable content plays no
            // part in the lookup.
            id = R.id.dialog;
            ComposeView dialog = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (dialog == null) {
                break missingId;
            }

            id = R.id.drag_icon;
            ShapeableImageView dragIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (dragIcon == null) {
                break missingId;
            }

            id = R.id.est_bp_effect_price;
            BouleView estBpEffectPrice = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (estBpEffectPrice == null) {
                break missingId;
            }

            id = R.id.est_bp_effect_row;
            ConstraintLayout estBpEffectRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (estBpEffectRow == null) {
                break missingId;
            }

            id = R.id.est_bp_effect_title;
            MaterialTextView estBpEffectTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (estBpEffectTitle == null) {
                break missingId;
            }

            id = R.id.est_total_effect;
            MaterialTextView estTotalEffect = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (estTotalEffect == null) {
                break missingId;
            }

            id = R.id.est_total_price;
            MaterialTextView estTotalPrice = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (estTotalPrice == null) {
                break missingId;
            }

            id = R.id.est_total_row;
            ConstraintLayout estTotalRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (estTotalRow == null) {
                break missingId;
            }

            id = R.id.est_total_title;
            MaterialTextView estTotalTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (estTotalTitle == null) {
                break missingId;
            }

            id = R.id.est_trade_cost;
            MaterialTextView estTradeCost = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (estTradeCost == null) {
                break missingId;
            }

            id = R.id.est_trade_cost_effect;
            MaterialTextView estTradeCostEffect = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (estTradeCostEffect == null) {
                break missingId;
            }

            id = R.id.est_trade_cost_row;
            ConstraintLayout estTradeCostRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (estTradeCostRow == null) {
                break missingId;
            }

            id = R.id.est_trade_cost_title;
            MaterialTextView estTradeCostTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (estTradeCostTitle == null) {
                break missingId;
            }

            id = R.id.est_trade_info_icon;
            ShapeableImageView estTradeInfoIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (estTradeInfoIcon == null) {
                break missingId;
            }

            id = R.id.expand_collapse_icon;
            ShapeableImageView expandCollapseIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (expandCollapseIcon == null) {
                break missingId;
            }

            // Guidelines are required like visible views. A layout that drops guideline15 makes
            // bind throw here even though nothing visible is missing.
            id = R.id.guideline15;
            Guideline guideline15 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline15 == null) {
                break missingId;
            }

            id = R.id.guideline50_layout;
            Guideline guideline50Layout = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline50Layout == null) {
                break missingId;
            }

            id = R.id.guideline85;
            Guideline guideline85 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline85 == null) {
                break missingId;
            }

            id = R.id.header_layout;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.key_info_docs_row;
            LinearLayout keyInfoDocsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyInfoDocsRow == null) {
                break missingId;
            }

            // The id here is the single word last. It comes before last_row and last_size because
            // a shorter prefix sorts first.
            id = R.id.last;
            BouleView last = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (last == null) {
                break missingId;
            }

            id = R.id.last_row;
            ConstraintLayout lastRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (lastRow == null) {
                break missingId;
            }

            id = R.id.last_size;
            BouleView lastSize = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (lastSize == null) {
                break missingId;
            }

            id = R.id.last_title;
            MaterialTextView lastTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (lastTitle == null) {
                break missingId;
            }

            id = R.id.max_loss_price;
            BouleView maxLossPrice = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (maxLossPrice == null) {
                break missingId;
            }

            id = R.id.max_loss_row;
            ConstraintLayout maxLossRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (maxLossRow == null) {
                break missingId;
            }

            id = R.id.max_loss_title;
            MaterialTextView maxLossTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (maxLossTitle == null) {
                break missingId;
            }

            id = R.id.max_profit_price;
            BouleView maxProfitPrice = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (maxProfitPrice == null) {
                break missingId;
            }

            id = R.id.max_profit_row;
            ConstraintLayout maxProfitRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (maxProfitRow == null) {
                break missingId;
            }

            id = R.id.max_profit_title;
            MaterialTextView maxProfitTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (maxProfitTitle == null) {
                break missingId;
            }

            // The root is taken as is rather than searched for, so no id is set and no null check
            // is needed. If the cast fails, the exception is a ClassCastException, and id still
            // holds max_profit_title's id but is not reported.
            ConstraintLayout orderConfirmationView = (ConstraintLayout) rootView;

            // Lookups resume after the root step, again setting id first so that a failure names
            // order_detail and not an earlier id.
            id = R.id.order_detail;
            MaterialTextView orderDetail = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (orderDetail == null) {
                break missingId;
            }

            id = R.id.order_details_layout;
            ConstraintLayout orderDetailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsLayout == null) {
                break missingId;
            }

            id = R.id.order_information_layout;
            ConstraintLayout orderInformationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (orderInformationLayout == null) {
                break missingId;
            }

            id = R.id.order_legs_layout;
            LinearLayout orderLegsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (orderLegsLayout == null) {
                break missingId;
            }

            id = R.id.order_type;
            MaterialTextView orderType = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (orderType == null) {
                break missingId;
            }

            id = R.id.order_type_title;
            MaterialTextView orderTypeTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (orderTypeTitle == null) {
                break missingId;
            }

            // pop50_price is visited before pop_price because the character 5 sorts before an
            // underscore. The two groups are otherwise handled identically.
            id = R.id.pop50_price;
            BouleView pop50Price = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (pop50Price == null) {
                break missingId;
            }

            id = R.id.pop50_row;
            ConstraintLayout pop50Row = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (pop50Row == null) {
                break missingId;
            }

            id = R.id.pop50_title;
            MaterialTextView pop50Title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (pop50Title == null) {
                break missingId;
            }

            id = R.id.pop_price;
            BouleView popPrice = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (popPrice == null) {
                break missingId;
            }

            id = R.id.pop_row;
            ConstraintLayout popRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (popRow == null) {
                break missingId;
            }

            id = R.id.pop_title;
            MaterialTextView popTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (popTitle == null) {
                break missingId;
            }

            id = R.id.quantity;
            MaterialTextView quantity = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (quantity == null) {
                break missingId;
            }

            id = R.id.quantity_label;
            MaterialTextView quantityLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (quantityLabel == null) {
                break missingId;
            }

            id = R.id.quantity_title;
            MaterialTextView quantityTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (quantityTitle == null) {
                break missingId;
            }

            // The scroll container is looked up like its contents. If the layout nested views
            // outside it, the search would still find them, since it covers rootView's whole
            // subtree.
            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.side;
            BouleView side = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (side == null) {
                break missingId;
            }

            id = R.id.side_title;
            MaterialTextView sideTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (sideTitle == null) {
                break missingId;
            }

            id = R.id.strategy;
            MaterialTextView strategy = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (strategy == null) {
                break missingId;
            }

            id = R.id.strategy_title;
            MaterialTextView strategyTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (strategyTitle == null) {
                break missingId;
            }

            id = R.id.theta_price;
            BouleView thetaPrice = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (thetaPrice == null) {
                break missingId;
            }

            id = R.id.theta_row;
            ConstraintLayout thetaRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (thetaRow == null) {
                break missingId;
            }

            id = R.id.theta_title;
            MaterialTextView thetaTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (thetaTitle == null) {
                break missingId;
            }

            id = R.id.tif_message;
            BouleView tifMessage = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (tifMessage == null) {
                break missingId;
            }

            id = R.id.tif_row;
            ConstraintLayout tifRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (tifRow == null) {
                break missingId;
            }

            id = R.id.tif_title;
            MaterialTextView tifTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tifTitle == null) {
                break missingId;
            }

            // The id title is visited after the tif group because "tif_" sorts before "titl". A
            // missing tif_title is therefore reported ahead of a missing title.
            id = R.id.title;
            MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.type;
            BouleView type = (BouleView) ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.type_row;
            ConstraintLayout typeRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (typeRow == null) {
                break missingId;
            }

            id = R.id.type_title;
            MaterialTextView typeTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (typeTitle == null) {
                break missingId;
            }

            id = R.id.underlying_v2_title;
            MaterialTextView underlyingV2Title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (underlyingV2Title == null) {
                break missingId;
            }

            id = R.id.zero_hash_footer;
            ComposeView zeroHashFooter = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (zeroHashFooter == null) {
                break missingId;
            }

            // The last lookup. Reaching the return below means every id was found and cast.
            id = R.id.zh_account_title;
            MaterialTextView zhAccountTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (zhAccountTitle == null) {
                break missingId;
            }

            // The only exit from the block without a break. The cast root is passed both as the
            // private rootView and again as orderConfirmationView, so the argument order must
            // match the constructor's parameters one for one.
            return new FragmentOrderConfirmationBinding((ConstraintLayout) rootView, accountName,
                    accountRow, accountTitle, actionButtonsFooter, bidAsk, bidAskRow, bidAskSize,
                    bidAskTitle, closeButton, confirmTitle, costDetails, costsAndFeesRow,
                    costsAndFeesTitle, costsAndFeesValue, deltaPrice, deltaRow, deltaTitle, dialog,
                    dragIcon, estBpEffectPrice, estBpEffectRow, estBpEffectTitle, estTotalEffect,
                    estTotalPrice, estTotalRow, estTotalTitle, estTradeCost, estTradeCostEffect,
                    estTradeCostRow, estTradeCostTitle, estTradeInfoIcon, expandCollapseIcon,
                    guideline15, guideline50Layout, guideline85, headerLayout, keyInfoDocsRow, last,
                    lastRow, lastSize, lastTitle, maxLossPrice, maxLossRow, maxLossTitle,
                    maxProfitPrice, maxProfitRow, maxProfitTitle, orderConfirmationView,
                    orderDetail, orderDetailsLayout, orderInformationLayout, orderLegsLayout,
                    orderType, orderTypeTitle, pop50Price, pop50Row, pop50Title, popPrice, popRow,
                    popTitle, quantity, quantityLabel, quantityTitle, scrollView, side, sideTitle,
                    strategy, strategyTitle, thetaPrice, thetaRow, thetaTitle, tifMessage, tifRow,
                    tifTitle, title, type, typeRow, typeTitle, underlyingV2Title, zeroHashFooter,
                    zhAccountTitle);
        }
        // getResourceName turns the numeric id into a "package:type/entry" string. For example, a
        // missing close_button gives "com.zendebex.app:id/close_button".
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a missing view with a NullPointerException carrying the resource name. For
        // example: "Missing required view with ID: com.zendebex.app:id/close_button".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
