/*
 * Looks up the views of one inflated trade-entry layout and keeps each in a typed field, so
 * calling code can reach every child without doing its own lookups. Both inflate overloads inflate
 * the layout, attach it to a parent when asked, and pass the root to bind. bind looks up each
 * child by id in alphabetical order of field name and casts it to its declared type. It calls the
 * private constructor only when every required lookup returned a view. The first required child
 * that is absent stops the chain, and its id is turned into a resource name for the thrown
 * NullPointerException. managePositionsComposeView is looked up without a check and may be null;
 * every other field is non-null once construction succeeds.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.zendebex.app.R;
import com.zendebex.app.view.Spinner;
import com.zendebex.app.view.ZendeBexIconView;
import com.zendebex.app.view.boule.BouleView;

import androidx.viewbinding.ViewBindings;

public final class FragmentUnderlyingTradeContentBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to ConstraintLayout. getRoot returns it, and
     * underlyingTradeContent refers to the very same object, so the two are interchangeable.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind resolves this view first. When it is absent, the exception names its id even if other
     * children are absent too. A view with this id but of another class fails the cast with
     * ClassCastException instead.
     */
    @NonNull
    public final MaterialButton bracketOrderButton;
    /**
     * A Guideline only positions other constraints and draws nothing, yet bind treats it as
     * required. Deleting it from the layout makes every bind call throw, naming its id.
     */
    @NonNull
    public final Guideline buttonGuideline35;
    @NonNull
    public final ConstraintLayout buttonLayout;
    /**
     * Bound from the camel-case id buyBtn rather than an underscore id. Renaming the id in the
     * layout means changing the constant in bind too, or the lookup fails and bind throws.
     */
    @NonNull
    public final BouleView buyBtn;
    /**
     * bind only checks that some descendant of the root carries this id and is a LinearLayout. It
     * does not check that this layout contains buyBtn or sellBtn.
     */
    @NonNull
    public final LinearLayout buySellButtonLayout;
    /**
     * A custom BouleView resolved by id like the rest. bind only casts it, so any setup of the
     * view happens in the view's own code or in whoever holds this binding.
     */
    @NonNull
    public final BouleView buyingPowerEffect;
    /**
     * Required, and looked up just before the MaterialTextView with the matching name. If this one
     * is absent, bind stops here and never reaches the title lookup.
     */
    @NonNull
    public final BouleView buyingPowerOrEstimatedProfit;
    /**
     * Resolved after the BouleView with the matching name. Its absence makes the exception name
     * this id only when every lookup before it succeeded.
     */
    @NonNull
    public final MaterialTextView buyingPowerOrEstimatedProfitTitle;
    /**
     * The binding creates no link between this title and buyingPowerEffect beyond both being
     * required children of the same root.
     */
    @NonNull
    public final MaterialTextView buyingPowerTitle;
    /**
     * Declared as plain View, so bind does no cast for it, and any view type carrying this id
     * satisfies the lookup.
     */
    @NonNull
    public final View dividerLine;
    /**
     * First of the dollar-amount group. bind resolves the group's icons, cards, input, layouts,
     * guideline and title one after another in field-name order, so the first absent one among
     * them is the one reported.
     */
    @NonNull
    public final ShapeableImageView dollarAmountDecrementIcon;
    /**
     * A MaterialCardView, so the layout must declare this id on a card. A plain FrameLayout with
     * the same id would pass the null check but fail the cast.
     */
    @NonNull
    public final MaterialCardView dollarAmountDownButton;
    /**
     * Resolved third in the dollar-amount group, after the down button. Its lookup is independent
     * of the card that surrounds it in name, because findChildViewById searches the whole subtree
     * of the root.
     */
    @NonNull
    public final ShapeableImageView dollarAmountIncrementIcon;
    /**
     * The dollar-amount text input. The binding only exposes the view; reading or validating the
     * entered text is left to the code that holds the binding.
     */
    @NonNull
    public final TextInputEditText dollarAmountInputText;
    /**
     * A ConstraintLayout wrapper distinct from dollarAmountLayout. Both are required, and both are
     * looked up from the root, not from each other.
     */
    @NonNull
    public final ConstraintLayout dollarAmountInputTextLayout;
    /**
     * Outer layout of the dollar-amount group, resolved after its inner input layout because field
     * names sort InputTextLayout before Layout.
     */
    @NonNull
    public final ConstraintLayout dollarAmountLayout;
    /**
     * One of several guidelines with the same numeric suffix in different groups. Each is bound
     * from its own id, so moving one at runtime does not move the others.
     */
    @NonNull
    public final Guideline dollarAmountLayoutGuideline35;
    /**
     * Required title text for the dollar-amount group. The binding sets no text on it.
     */
    @NonNull
    public final MaterialTextView dollarAmountTitle;
    /**
     * Last of the dollar-amount group. Once this lookup succeeds, bind moves on to the
     * edit-limit-price container.
     */
    @NonNull
    public final MaterialCardView dollarAmountUpButton;
    /**
     * A FragmentContainerView that bind only locates. Any fragment shown in it must be added
     * through a fragment manager, not through this binding.
     */
    @NonNull
    public final FragmentContainerView editLimitPriceFragmentContainer;
    /**
     * Looked up after the container because Fragment sorts before Panel. Both must exist, although
     * bind does not require one to contain the other.
     */
    @NonNull
    public final ConstraintLayout editLimitPricePanel;
    /**
     * A ShapeableImageView. bind does not tie it to any panel; changing its state is up to the
     * holder of the binding.
     */
    @NonNull
    public final ShapeableImageView expandCollapseIcon;
    /**
     * A MaterialTextView for the good-till-date value. It is found before its own layout because
     * goodTillDate sorts before goodTillDateLayout.
     */
    @NonNull
    public final MaterialTextView goodTillDate;
    /**
     * Required container for the good-till-date row, resolved second of the three goodTillDate
     * fields.
     */
    @NonNull
    public final ConstraintLayout goodTillDateLayout;
    /**
     * The good-till-date guideline, the third goodTillDate lookup. Its absence stops bind before
     * guideline10 is tried.
     */
    @NonNull
    public final Guideline goodTillDateLayoutGuideline35;
    /**
     * guideline10, guideline35 and guideline90 are three separate required lookups. A guideline
     * from one of the row groups cannot stand in for any of them, since each id is distinct.
     */
    @NonNull
    public final Guideline guideline10;
    /**
     * Looked up between guideline10 and guideline90, which follows their alphabetical field-name
     * order rather than the numbers in the names.
     */
    @NonNull
    public final Guideline guideline35;
    /**
     * The last of the three root-level guidelines. After it, bind turns to headerLayout.
     */
    @NonNull
    public final Guideline guideline90;
    /**
     * Required header container. bind checks only its id and type, not which children it holds.
     */
    @NonNull
    public final ConstraintLayout headerLayout;
    /**
     * A BouleView for the limit price. It is bound before the limit-price buttons and icons
     * because limitPrice sorts ahead of every longer name that starts with it.
     */
    @NonNull
    public final BouleView limitPrice;
    /**
     * Starts the limit-price controls, which run through the decrement icon, down button,
     * increment icon, text layout and up button, all required.
     */
    @NonNull
    public final ShapeableImageView limitPriceDecrementIcon;
    /**
     * A MaterialCardView. A view of another class with this id throws at the cast before the null
     * check is reached.
     */
    @NonNull
    public final MaterialCardView limitPriceDownButton;
    /**
     * Resolved after the down button because IncrementIcon sorts after DownButton.
     */
    @NonNull
    public final ShapeableImageView limitPriceIncrementIcon;
    /**
     * Unlike the dollar-amount and quantity groups, the limit-price group binds a text-view layout
     * and no text input. This field is a ConstraintLayout found by its own id.
     */
    @NonNull
    public final ConstraintLayout limitPriceTextViewLayout;
    /**
     * Last required limit-price control. Right after it, bind does the single unchecked lookup for
     * managePositionsComposeView.
     */
    @NonNull
    public final MaterialCardView limitPriceUpButton;
    /**
     * A required ComposeView. Hosting composable content in it is left to the holder of the
     * binding.
     */
    @NonNull
    public final ComposeView midNatContainer;
    /**
     * A BouleView, the first of three optionBp fields, each bound from its own id.
     */
    @NonNull
    public final BouleView optionBp;
    /**
     * A LinearLayout that must exist even when its contents are hidden; bind has no notion of
     * visibility.
     */
    @NonNull
    public final LinearLayout optionBpLayout;
    /**
     * Title text for the optionBp row, looked up last of the three because Title sorts after
     * Layout.
     */
    @NonNull
    public final MaterialTextView optionBpTitle;
    /**
     * Cast to the app's own Spinner class from its view package, not android.widget.Spinner. The
     * layout must declare that class for the cast to pass.
     */
    @NonNull
    public final Spinner orderTypeSpinner;
    /**
     * Starts the quantity group, which mirrors the dollar-amount group field for field and
     * resolves in the same order.
     */
    @NonNull
    public final ShapeableImageView quantityDecrementIcon;
    /**
     * A MaterialCardView, checked after the decrement icon. Its absence names quantity_down_button
     * in the exception.
     */
    @NonNull
    public final MaterialCardView quantityDownButton;
    /**
     * Resolved third in the quantity group, after the down button.
     */
    @NonNull
    public final ShapeableImageView quantityIncrementIcon;
    /**
     * The quantity text input. As with the dollar amount, parsing and validation happen outside
     * this binding.
     */
    @NonNull
    public final TextInputEditText quantityInputText;
    /**
     * Inner wrapper of the quantity input, looked up before quantityLayout because InputTextLayout
     * sorts before Layout.
     */
    @NonNull
    public final ConstraintLayout quantityInputTextLayout;
    /**
     * Outer quantity container, required like all quantity views.
     */
    @NonNull
    public final ConstraintLayout quantityLayout;
    /**
     * The quantity group's own guideline, separate from the root-level guideline35.
     */
    @NonNull
    public final Guideline quantityLayoutGuideline35;
    /**
     * Required title for the quantity group.
     */
    @NonNull
    public final MaterialTextView quantityTitle;
    /**
     * Closes the quantity group. bind next resolves reviewSendButton.
     */
    @NonNull
    public final MaterialCardView quantityUpButton;
    /**
     * A MaterialButton. Click handling is not set up here; bind only stores the reference.
     */
    @NonNull
    public final MaterialButton reviewSendButton;
    /**
     * A required NestedScrollView. findChildViewById searches the entire subtree, so views nested
     * inside the scroll view are still found by lookups made from the root.
     */
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Bound from the camel-case id sellBtn, the same naming as buyBtn. Both must be BouleView
     * instances.
     */
    @NonNull
    public final BouleView sellBtn;
    /**
     * A BouleView for the stop price, resolved before the stop-price controls because stopPrice is
     * a prefix of their names.
     */
    @NonNull
    public final BouleView stopPrice;
    /**
     * First of the stop-price buttons and icons, which follow the same decrement, down, increment
     * order as the other groups.
     */
    @NonNull
    public final ShapeableImageView stopPriceDecrementIcon;
    /**
     * A MaterialCardView checked after the decrement icon.
     */
    @NonNull
    public final MaterialCardView stopPriceDownButton;
    /**
     * Third stop-price control, resolved after the down button.
     */
    @NonNull
    public final ShapeableImageView stopPriceIncrementIcon;
    /**
     * Named InputTextLayout like the other groups, yet the stop-price group binds no input field
     * inside it; the binding exposes only this ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout stopPriceInputTextLayout;
    /**
     * Outer stop-price container, found after the inner layout because InputTextLayout sorts
     * before Layout.
     */
    @NonNull
    public final ConstraintLayout stopPriceLayout;
    /**
     * The stop-price group's own guideline, bound separately from the others that share its
     * suffix.
     */
    @NonNull
    public final Guideline stopPriceLayoutGuideline35;
    /**
     * Last stop-price control. bind then moves to the time-in-force row.
     */
    @NonNull
    public final MaterialCardView stopPriceUpButton;
    /**
     * Required container for the time-in-force row.
     */
    @NonNull
    public final ConstraintLayout timeInForceLayout;
    /**
     * The time-in-force row's guideline, the last of the row guidelines bound here.
     */
    @NonNull
    public final Guideline timeInForceLayoutGuideline35;
    /**
     * Cast to the same custom Spinner class as orderTypeSpinner. The layout must declare that
     * class on this id too.
     */
    @NonNull
    public final Spinner timeInForceSpinner;
    /**
     * Bound from the id title, and it must be a BouleView; a stock TextView with this id fails the
     * cast.
     */
    @NonNull
    public final BouleView title;
    /**
     * Must be the custom icon view class imported above. Any other ImageView subclass with this id
     * throws at the cast.
     */
    @NonNull
    public final ZendeBexIconView titleIcon;
    /**
     * A LinearLayout, the last lookup before the root itself is reused as underlyingTradeContent.
     */
    @NonNull
    public final LinearLayout titleLayout;
    /**
     * Not looked up at all: bind stores the root view here, so this is the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout underlyingTradeContent;
    public final ComposeView managePositionsComposeView;
    /**
     * The last required lookup in bind. The constructor is reached only after it succeeds.
     */
    @NonNull
    public final ComposeView zeroHashFooter;

    /**
     * Private, so instances come only from bind. It copies each argument into the matching field
     * and does no checks of its own, relying on bind to reject every absent required view.
     * managePositionsComposeView sits after limitPriceUpButton here, next to midNatContainer,
     * which has the same type; swapping the two in the call would compile and silently exchange
     * the views.
     */
    private FragmentUnderlyingTradeContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton bracketOrderButton, @NonNull Guideline buttonGuideline35,
            @NonNull ConstraintLayout buttonLayout, @NonNull BouleView buyBtn,
            @NonNull LinearLayout buySellButtonLayout, @NonNull BouleView buyingPowerEffect,
            @NonNull BouleView buyingPowerOrEstimatedProfit,
            @NonNull MaterialTextView buyingPowerOrEstimatedProfitTitle,
            @NonNull MaterialTextView buyingPowerTitle, @NonNull View dividerLine,
            @NonNull ShapeableImageView dollarAmountDecrementIcon,
            @NonNull MaterialCardView dollarAmountDownButton,
            @NonNull ShapeableImageView dollarAmountIncrementIcon,
            @NonNull TextInputEditText dollarAmountInputText,
            @NonNull ConstraintLayout dollarAmountInputTextLayout,
            @NonNull ConstraintLayout dollarAmountLayout,
            @NonNull Guideline dollarAmountLayoutGuideline35,
            @NonNull MaterialTextView dollarAmountTitle,
            @NonNull MaterialCardView dollarAmountUpButton,
            @NonNull FragmentContainerView editLimitPriceFragmentContainer,
            @NonNull ConstraintLayout editLimitPricePanel,
            @NonNull ShapeableImageView expandCollapseIcon, @NonNull MaterialTextView goodTillDate,
            @NonNull ConstraintLayout goodTillDateLayout,
            @NonNull Guideline goodTillDateLayoutGuideline35, @NonNull Guideline guideline10,
            @NonNull Guideline guideline35, @NonNull Guideline guideline90,
            @NonNull ConstraintLayout headerLayout, @NonNull BouleView limitPrice,
            @NonNull ShapeableImageView limitPriceDecrementIcon,
            @NonNull MaterialCardView limitPriceDownButton,
            @NonNull ShapeableImageView limitPriceIncrementIcon,
            @NonNull ConstraintLayout limitPriceTextViewLayout,
            @NonNull MaterialCardView limitPriceUpButton, ComposeView managePositionsComposeView, @NonNull ComposeView midNatContainer,
            @NonNull BouleView optionBp, @NonNull LinearLayout optionBpLayout,
            @NonNull MaterialTextView optionBpTitle, @NonNull Spinner orderTypeSpinner,
            @NonNull ShapeableImageView quantityDecrementIcon,
            @NonNull MaterialCardView quantityDownButton,
            @NonNull ShapeableImageView quantityIncrementIcon,
            @NonNull TextInputEditText quantityInputText,
            @NonNull ConstraintLayout quantityInputTextLayout,
            @NonNull ConstraintLayout quantityLayout,
            @NonNull Guideline quantityLayoutGuideline35, @NonNull MaterialTextView quantityTitle,
            @NonNull MaterialCardView quantityUpButton,
            @NonNull MaterialButton reviewSendButton, @NonNull NestedScrollView scrollView,
            @NonNull BouleView sellBtn, @NonNull BouleView stopPrice,
            @NonNull ShapeableImageView stopPriceDecrementIcon,
            @NonNull MaterialCardView stopPriceDownButton,
            @NonNull ShapeableImageView stopPriceIncrementIcon,
            @NonNull ConstraintLayout stopPriceInputTextLayout,
            @NonNull ConstraintLayout stopPriceLayout,
            @NonNull Guideline stopPriceLayoutGuideline35,
            @NonNull MaterialCardView stopPriceUpButton,
            @NonNull ConstraintLayout timeInForceLayout,
            @NonNull Guideline timeInForceLayoutGuideline35, @NonNull Spinner timeInForceSpinner,
            @NonNull BouleView title, @NonNull ZendeBexIconView titleIcon,
            @NonNull LinearLayout titleLayout,
            @NonNull ConstraintLayout underlyingTradeContent,
            @NonNull ComposeView zeroHashFooter) {
        // bind supplies both rootView and underlyingTradeContent from the same object, one cast at
        // the call and one cast before the last lookup.
        this.rootView = rootView;
        this.bracketOrderButton = bracketOrderButton;
        this.buttonGuideline35 = buttonGuideline35;
        this.buttonLayout = buttonLayout;
        this.buyBtn = buyBtn;
        this.buySellButtonLayout = buySellButtonLayout;
        this.buyingPowerEffect = buyingPowerEffect;
        this.buyingPowerOrEstimatedProfit = buyingPowerOrEstimatedProfit;
        this.buyingPowerOrEstimatedProfitTitle = buyingPowerOrEstimatedProfitTitle;
        this.buyingPowerTitle = buyingPowerTitle;
        this.dividerLine = dividerLine;
        this.dollarAmountDecrementIcon = dollarAmountDecrementIcon;
        this.dollarAmountDownButton = dollarAmountDownButton;
        this.dollarAmountIncrementIcon = dollarAmountIncrementIcon;
        this.dollarAmountInputText = dollarAmountInputText;
        this.dollarAmountInputTextLayout = dollarAmountInputTextLayout;
        this.dollarAmountLayout = dollarAmountLayout;
        this.dollarAmountLayoutGuideline35 = dollarAmountLayoutGuideline35;
        this.dollarAmountTitle = dollarAmountTitle;
        this.dollarAmountUpButton = dollarAmountUpButton;
        this.editLimitPriceFragmentContainer = editLimitPriceFragmentContainer;
        this.editLimitPricePanel = editLimitPricePanel;
        this.expandCollapseIcon = expandCollapseIcon;
        this.goodTillDate = goodTillDate;
        this.goodTillDateLayout = goodTillDateLayout;
        this.goodTillDateLayoutGuideline35 = goodTillDateLayoutGuideline35;
        this.guideline10 = guideline10;
        this.guideline35 = guideline35;
        this.guideline90 = guideline90;
        this.headerLayout = headerLayout;
        this.limitPrice = limitPrice;
        this.limitPriceDecrementIcon = limitPriceDecrementIcon;
        this.limitPriceDownButton = limitPriceDownButton;
        this.limitPriceIncrementIcon = limitPriceIncrementIcon;
        this.limitPriceTextViewLayout = limitPriceTextViewLayout;
        this.limitPriceUpButton = limitPriceUpButton;
        // The one assignment that can store null, because bind passes the unchecked lookup result
        // straight through.
        this.managePositionsComposeView = managePositionsComposeView;
        this.midNatContainer = midNatContainer;
        this.optionBp = optionBp;
        this.optionBpLayout = optionBpLayout;
        this.optionBpTitle = optionBpTitle;
        this.orderTypeSpinner = orderTypeSpinner;
        this.quantityDecrementIcon = quantityDecrementIcon;
        this.quantityDownButton = quantityDownButton;
        this.quantityIncrementIcon = quantityIncrementIcon;
        this.quantityInputText = quantityInputText;
        this.quantityInputTextLayout = quantityInputTextLayout;
        this.quantityLayout = quantityLayout;
        this.quantityLayoutGuideline35 = quantityLayoutGuideline35;
        this.quantityTitle = quantityTitle;
        this.quantityUpButton = quantityUpButton;
        this.reviewSendButton = reviewSendButton;
        this.scrollView = scrollView;
        this.sellBtn = sellBtn;
        this.stopPrice = stopPrice;
        this.stopPriceDecrementIcon = stopPriceDecrementIcon;
        this.stopPriceDownButton = stopPriceDownButton;
        this.stopPriceIncrementIcon = stopPriceIncrementIcon;
        this.stopPriceInputTextLayout = stopPriceInputTextLayout;
        this.stopPriceLayout = stopPriceLayout;
        this.stopPriceLayoutGuideline35 = stopPriceLayoutGuideline35;
        this.stopPriceUpButton = stopPriceUpButton;
        this.timeInForceLayout = timeInForceLayout;
        this.timeInForceLayoutGuideline35 = timeInForceLayoutGuideline35;
        this.timeInForceSpinner = timeInForceSpinner;
        this.title = title;
        this.titleIcon = titleIcon;
        this.titleLayout = titleLayout;
        // Same reference as rootView, so the root is reachable both through getRoot and through
        // this public field.
        this.underlyingTradeContent = underlyingTradeContent;
        // Every field is final, so after this assignment the binding's references never change for
        // the life of the object.
        this.zeroHashFooter = zeroHashFooter;
    }

    /**
     * Meets the ViewBinding contract by returning the stored root, typed as ConstraintLayout so
     * callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // No lookup happens here, and the same object is returned on every call.
        return rootView;
    }

    /**
     * Inflates with no parent: passing null means LayoutInflater creates no layout params from a
     * parent, and false means nothing is attached.
     */
    @NonNull
    public static FragmentUnderlyingTradeContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegating keeps one inflate-then-bind path, so both overloads share the same lookups
        // and the same failure behaviour.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, attaches it when asked, then binds. parent may be null only while
     * attachToParent is false, since attaching calls addView on it.
     */
    @NonNull
    public static FragmentUnderlyingTradeContentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false even when attachToParent is true lets parent supply layout params during
        // inflation, while the attach happens explicitly afterwards. The inflater then returns the
        // layout's own root rather than parent, which is what bind needs.
        @NonNull
        View root = inflater.inflate(R.layout.fragment_underlying_trade_content, parent, false);
        // Attaching happens before bind, so if bind then throws, the inflated view has already
        // been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind always receives the layout's own root, never parent, which is why the inflate call
        // above passes false.
        return bind(root);
    }

    /**
     * Wraps an inflated view that must be a ConstraintLayout with every required id somewhere
     * beneath it. Each lookup uses ViewBindings.findChildViewById, which searches only the
     * children of view and their descendants, never view itself, and returns the first match in
     * child order. A duplicated id therefore binds to whichever copy comes first. Each nested if
     * continues only when the previous result is non-null.
     */
    @NonNull
    public static FragmentUnderlyingTradeContentBinding bind(@NonNull View view) {
        // Tracks the id of the lookup in progress. When a check fails, control leaves the nested
        // ifs with it still holding that id, and the code after the nesting uses it to name the
        // absent view.
        int id;
        // If view is not a ViewGroup, findChildViewById returns null for this first id, so bind
        // throws naming bracket_order_button even though the real problem is the type of the view.
        id = R.id.bracket_order_button;
        // The cast runs before the null check. Casting null succeeds, but a found view of another
        // class throws ClassCastException here rather than reaching the NullPointerException at
        // the end.
        MaterialButton bracketOrderButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        // Each if guards the next lookup. The first null skips all the rest and falls through to
        // the exception after the nesting.
        if (bracketOrderButton != null) {
            id = R.id.button_guideline35;
            Guideline buttonGuideline35 = (Guideline) ViewBindings.findChildViewById(view, id);
            if (buttonGuideline35 != null) {
                id = R.id.button_layout;
                ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (buttonLayout != null) {
                    // This id constant is camel case, unlike its neighbours; sellBtn further down
                    // follows the same pattern, and both constants must match the layout exactly.
                    id = R.id.buyBtn;
                    BouleView buyBtn = (BouleView) ViewBindings.findChildViewById(view, id);
                    if (buyBtn != null) {
                        id = R.id.buy_sell_button_layout;
                        LinearLayout buySellButtonLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (buySellButtonLayout != null) {
                            // Every lookup starts again from the root view, so the order here only
                            // decides which absent view gets reported, not whether a nested view
                            // can be found.
                            id = R.id.buying_power_effect;
                            BouleView buyingPowerEffect = (BouleView) ViewBindings.findChildViewById(view, id);
                            if (buyingPowerEffect != null) {
                                // When, for example, both this id and buying_power_title are
                                // absent, the exception names this one, because
                                // buyingPowerOrEstimatedProfit sorts earlier and is checked first.
                                id = R.id.buying_power_or_estimated_profit;
                                BouleView buyingPowerOrEstimatedProfit = (BouleView) ViewBindings.findChildViewById(view, id);
                                if (buyingPowerOrEstimatedProfit != null) {
                                    id = R.id.buying_power_or_estimated_profit_title;
                                    MaterialTextView buyingPowerOrEstimatedProfitTitle = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                    if (buyingPowerOrEstimatedProfitTitle != null) {
                                        // Each lookup reassigns id before calling
                                        // findChildViewById, which keeps the error message
                                        // accurate; a new required view must follow the same
                                        // pattern.
                                        id = R.id.buying_power_title;
                                        MaterialTextView buyingPowerTitle = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                        if (buyingPowerTitle != null) {
                                            id = R.id.divider_line;
                                            // No cast is needed because the field is typed as
                                            // View.
                                            View dividerLine = ViewBindings.findChildViewById(view, id);
                                            if (dividerLine != null) {
                                                id = R.id.dollar_amount_decrement_icon;
                                                ShapeableImageView dollarAmountDecrementIcon = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                                if (dollarAmountDecrementIcon != null) {
                                                    id = R.id.dollar_amount_down_button;
                                                    MaterialCardView dollarAmountDownButton = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                    if (dollarAmountDownButton != null) {
                                                        id = R.id.dollar_amount_increment_icon;
                                                        ShapeableImageView dollarAmountIncrementIcon = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                                        if (dollarAmountIncrementIcon != null) {
                                                            // The text input is found by id like any other view;
                                                            // its type must be TextInputEditText or a subclass
                                                            // of it for the cast to pass.
                                                            id = R.id.dollar_amount_input_text;
                                                            TextInputEditText dollarAmountInputText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                            if (dollarAmountInputText != null) {
                                                                id = R.id.dollar_amount_input_text_layout;
                                                                ConstraintLayout dollarAmountInputTextLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                if (dollarAmountInputTextLayout != null) {
                                                                    // The outer dollar-amount layout is looked up
                                                                    // separately rather than read from its child's
                                                                    // parent, so the layout may nest these views however
                                                                    // it likes.
                                                                    id = R.id.dollar_amount_layout;
                                                                    ConstraintLayout dollarAmountLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (dollarAmountLayout != null) {
                                                                        id = R.id.dollar_amount_layout_guideline35;
                                                                        Guideline dollarAmountLayoutGuideline35 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                        if (dollarAmountLayoutGuideline35 != null) {
                                                                            id = R.id.dollar_amount_title;
                                                                            MaterialTextView dollarAmountTitle = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                                                            if (dollarAmountTitle != null) {
                                                                                id = R.id.dollar_amount_up_button;
                                                                                MaterialCardView dollarAmountUpButton = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                                                if (dollarAmountUpButton != null) {
                                                                                    // The FragmentContainerView is only located here,
                                                                                    // not filled; the fragment manager sees it through
                                                                                    // its id.
                                                                                    id = R.id.edit_limit_price_fragment_container;
                                                                                    FragmentContainerView editLimitPriceFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
                                                                                    if (editLimitPriceFragmentContainer != null) {
                                                                                        id = R.id.edit_limit_price_panel;
                                                                                        ConstraintLayout editLimitPricePanel = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (editLimitPricePanel != null) {
                                                                                            // The cast to ShapeableImageView rejects a plain
                                                                                            // ImageView with this id.
                                                                                            id = R.id.expand_collapse_icon;
                                                                                            ShapeableImageView expandCollapseIcon = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                                                                            if (expandCollapseIcon != null) {
                                                                                                id = R.id.good_till_date;
                                                                                                MaterialTextView goodTillDate = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (goodTillDate != null) {
                                                                                                    id = R.id.good_till_date_layout;
                                                                                                    ConstraintLayout goodTillDateLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                    if (goodTillDateLayout != null) {
                                                                                                        id = R.id.good_till_date_layout_guideline35;
                                                                                                        Guideline goodTillDateLayoutGuideline35 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                                        if (goodTillDateLayoutGuideline35 != null) {
                                                                                                            // The three root-level guidelines are checked one
                                                                                                            // after another in name order: guideline10,
                                                                                                            // guideline35, then guideline90.
                                                                                                            id = R.id.guideline10;
                                                                                                            Guideline guideline10 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                                            if (guideline10 != null) {
                                                                                                                id = R.id.guideline35;
                                                                                                                Guideline guideline35 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                                                if (guideline35 != null) {
                                                                                                                    id = R.id.guideline90;
                                                                                                                    Guideline guideline90 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (guideline90 != null) {
                                                                                                                        // A failure here leaves id set to header_layout, and
                                                                                                                        // the error message uses the resource name derived
                                                                                                                        // from it.
                                                                                                                        id = R.id.header_layout;
                                                                                                                        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (headerLayout != null) {
                                                                                                                            // Starts the limit-price chain. Each following check
                                                                                                                            // is nested one level deeper, so the constructor
                                                                                                                            // call sits inside all of them.
                                                                                                                            id = R.id.limit_price;
                                                                                                                            BouleView limitPrice = (BouleView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (limitPrice != null) {
                                                                                                                                id = R.id.limit_price_decrement_icon;
                                                                                                                                ShapeableImageView limitPriceDecrementIcon = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (limitPriceDecrementIcon != null) {
                                                                                                                                    id = R.id.limit_price_down_button;
                                                                                                                                    MaterialCardView limitPriceDownButton = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (limitPriceDownButton != null) {
                                                                                                                                        id = R.id.limit_price_increment_icon;
                                                                                                                                        ShapeableImageView limitPriceIncrementIcon = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (limitPriceIncrementIcon != null) {
                                                                                                                                            // Past this point only limit_price_up_button stands
                                                                                                                                            // between bind and the unchecked lookup below.
                                                                                                                                            id = R.id.limit_price_text_view_layout;
                                                                                                                                            ConstraintLayout limitPriceTextViewLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (limitPriceTextViewLayout != null) {
                                                                                                                                                id = R.id.limit_price_up_button;
                                                                                                                                                MaterialCardView limitPriceUpButton = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (limitPriceUpButton != null) {
                                                                                                                                                    // An optional view: resolved without assigning id
                                                                                                                                                    // and without a null check, so its absence neither
                                                                                                                                                    // stops bind nor shows up in the exception, and the
                                                                                                                                                    // field may hold null. Adding a null check here
                                                                                                                                                    // would make the layout require it.
                                                                                                                                                    final ComposeView managePositionsComposeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.manage_positions_compose_view);
                                                                                                                                                    // id moves straight from limit_price_up_button to
                                                                                                                                                    // mid_nat_container, so a failure at the next check
                                                                                                                                                    // still names the right view.
                                                                                                                                                    id = R.id.mid_nat_container;
                                                                                                                                                    ComposeView midNatContainer = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (midNatContainer != null) {
                                                                                                                                                        // A BouleView is required here; the three optionBp
                                                                                                                                                        // lookups follow in field-name order.
                                                                                                                                                        id = R.id.option_bp;
                                                                                                                                                        BouleView optionBp = (BouleView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (optionBp != null) {
                                                                                                                                                            id = R.id.option_bp_layout;
                                                                                                                                                            LinearLayout optionBpLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (optionBpLayout != null) {
                                                                                                                                                                id = R.id.option_bp_title;
                                                                                                                                                                MaterialTextView optionBpTitle = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (optionBpTitle != null) {
                                                                                                                                                                    // The cast targets the app's own Spinner type,
                                                                                                                                                                    // imported from its view package, so an
                                                                                                                                                                    // android.widget.Spinner with this id throws
                                                                                                                                                                    // ClassCastException.
                                                                                                                                                                    id = R.id.order_type_spinner;
                                                                                                                                                                    Spinner orderTypeSpinner = (Spinner) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (orderTypeSpinner != null) {
                                                                                                                                                                        id = R.id.quantity_decrement_icon;
                                                                                                                                                                        ShapeableImageView quantityDecrementIcon = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (quantityDecrementIcon != null) {
                                                                                                                                                                            id = R.id.quantity_down_button;
                                                                                                                                                                            MaterialCardView quantityDownButton = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (quantityDownButton != null) {
                                                                                                                                                                                id = R.id.quantity_increment_icon;
                                                                                                                                                                                ShapeableImageView quantityIncrementIcon = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (quantityIncrementIcon != null) {
                                                                                                                                                                                    // The quantity input must be a TextInputEditText,
                                                                                                                                                                                    // the same type as the dollar-amount input.
                                                                                                                                                                                    id = R.id.quantity_input_text;
                                                                                                                                                                                    TextInputEditText quantityInputText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (quantityInputText != null) {
                                                                                                                                                                                        id = R.id.quantity_input_text_layout;
                                                                                                                                                                                        ConstraintLayout quantityInputTextLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (quantityInputTextLayout != null) {
                                                                                                                                                                                            id = R.id.quantity_layout;
                                                                                                                                                                                            ConstraintLayout quantityLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if (quantityLayout != null) {
                                                                                                                                                                                                id = R.id.quantity_layout_guideline35;
                                                                                                                                                                                                Guideline quantityLayoutGuideline35 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                if (quantityLayoutGuideline35 != null) {
                                                                                                                                                                                                    // If only this view is absent, the message names
                                                                                                                                                                                                    // quantity_title, since every earlier lookup
                                                                                                                                                                                                    // succeeded.
                                                                                                                                                                                                    id = R.id.quantity_title;
                                                                                                                                                                                                    MaterialTextView quantityTitle = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                    if (quantityTitle != null) {
                                                                                                                                                                                                        id = R.id.quantity_up_button;
                                                                                                                                                                                                        MaterialCardView quantityUpButton = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                        if (quantityUpButton != null) {
                                                                                                                                                                                                            // A MaterialButton; a plain Button with this id
                                                                                                                                                                                                            // fails the cast.
                                                                                                                                                                                                            id = R.id.review_send_button;
                                                                                                                                                                                                            MaterialButton reviewSendButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                            if (reviewSendButton != null) {
                                                                                                                                                                                                                // The scroll view is required even though other
                                                                                                                                                                                                                // views live inside it. findChildViewById searches
                                                                                                                                                                                                                // the whole subtree, so the views nested in it are
                                                                                                                                                                                                                // still found by the lookups that follow.
                                                                                                                                                                                                                id = R.id.scroll_view;
                                                                                                                                                                                                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                if (scrollView != null) {
                                                                                                                                                                                                                    // Uses the camel-case constant, matching buyBtn
                                                                                                                                                                                                                    // above.
                                                                                                                                                                                                                    id = R.id.sellBtn;
                                                                                                                                                                                                                    BouleView sellBtn = (BouleView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                    if (sellBtn != null) {
                                                                                                                                                                                                                        // The stop-price chain starts here and runs through
                                                                                                                                                                                                                        // the guideline and up button before the
                                                                                                                                                                                                                        // time-in-force row.
                                                                                                                                                                                                                        id = R.id.stop_price;
                                                                                                                                                                                                                        BouleView stopPrice = (BouleView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                        if (stopPrice != null) {
                                                                                                                                                                                                                            id = R.id.stop_price_decrement_icon;
                                                                                                                                                                                                                            ShapeableImageView stopPriceDecrementIcon = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                            if (stopPriceDecrementIcon != null) {
                                                                                                                                                                                                                                id = R.id.stop_price_down_button;
                                                                                                                                                                                                                                MaterialCardView stopPriceDownButton = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                if (stopPriceDownButton != null) {
                                                                                                                                                                                                                                    id = R.id.stop_price_increment_icon;
                                                                                                                                                                                                                                    ShapeableImageView stopPriceIncrementIcon = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                    if (stopPriceIncrementIcon != null) {
                                                                                                                                                                                                                                        id = R.id.stop_price_input_text_layout;
                                                                                                                                                                                                                                        ConstraintLayout stopPriceInputTextLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                        if (stopPriceInputTextLayout != null) {
                                                                                                                                                                                                                                            id = R.id.stop_price_layout;
                                                                                                                                                                                                                                            ConstraintLayout stopPriceLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                            if (stopPriceLayout != null) {
                                                                                                                                                                                                                                                id = R.id.stop_price_layout_guideline35;
                                                                                                                                                                                                                                                Guideline stopPriceLayoutGuideline35 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                if (stopPriceLayoutGuideline35 != null) {
                                                                                                                                                                                                                                                    id = R.id.stop_price_up_button;
                                                                                                                                                                                                                                                    MaterialCardView stopPriceUpButton = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                    if (stopPriceUpButton != null) {
                                                                                                                                                                                                                                                        // Starts the time-in-force row: the layout, its
                                                                                                                                                                                                                                                        // guideline, then the spinner.
                                                                                                                                                                                                                                                        id = R.id.time_in_force_layout;
                                                                                                                                                                                                                                                        ConstraintLayout timeInForceLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                        if (timeInForceLayout != null) {
                                                                                                                                                                                                                                                            id = R.id.time_in_force_layout_guideline35;
                                                                                                                                                                                                                                                            Guideline timeInForceLayoutGuideline35 = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                            if (timeInForceLayoutGuideline35 != null) {
                                                                                                                                                                                                                                                                // The same custom Spinner cast applies as for the
                                                                                                                                                                                                                                                                // order-type spinner.
                                                                                                                                                                                                                                                                id = R.id.time_in_force_spinner;
                                                                                                                                                                                                                                                                Spinner timeInForceSpinner = (Spinner) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                if (timeInForceSpinner != null) {
                                                                                                                                                                                                                                                                    // The id named title must resolve to a BouleView, or
                                                                                                                                                                                                                                                                    // the cast throws.
                                                                                                                                                                                                                                                                    id = R.id.title;
                                                                                                                                                                                                                                                                    BouleView title = (BouleView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                    if (title != null) {
                                                                                                                                                                                                                                                                        // The cast requires the custom icon view class; any
                                                                                                                                                                                                                                                                        // other ImageView subclass with this id throws.
                                                                                                                                                                                                                                                                        id = R.id.title_icon;
                                                                                                                                                                                                                                                                        ZendeBexIconView titleIcon = (ZendeBexIconView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                        if (titleIcon != null) {
                                                                                                                                                                                                                                                                            // The last lookup before the root itself is reused;
                                                                                                                                                                                                                                                                            // a success here leaves only the final ComposeView
                                                                                                                                                                                                                                                                            // to check.
                                                                                                                                                                                                                                                                            id = R.id.title_layout;
                                                                                                                                                                                                                                                                            LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                            if (titleLayout != null) {
                                                                                                                                                                                                                                                                                // No lookup here: the root itself becomes
                                                                                                                                                                                                                                                                                // underlyingTradeContent. The cast throws
                                                                                                                                                                                                                                                                                // ClassCastException if view is not a
                                                                                                                                                                                                                                                                                // ConstraintLayout, so a root of another ViewGroup
                                                                                                                                                                                                                                                                                // type that holds every child still fails at this
                                                                                                                                                                                                                                                                                // point. id stays unchanged because this step cannot
                                                                                                                                                                                                                                                                                // produce null.
                                                                                                                                                                                                                                                                                final ConstraintLayout underlyingTradeContent = (ConstraintLayout) view;
                                                                                                                                                                                                                                                                                // The last required lookup. Reaching the constructor
                                                                                                                                                                                                                                                                                // below proves every earlier required view was
                                                                                                                                                                                                                                                                                // found.
                                                                                                                                                                                                                                                                                id = R.id.zero_hash_footer;
                                                                                                                                                                                                                                                                                ComposeView zeroHashFooter = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                if (zeroHashFooter != null) {
                                                                                                                                                                                                                                                                                    // The root is cast again for the rootView argument;
                                                                                                                                                                                                                                                                                    // both casts apply to the same object, so rootView
                                                                                                                                                                                                                                                                                    // and underlyingTradeContent end up identical.
                                                                                                                                                                                                                                                                                    return new FragmentUnderlyingTradeContentBinding((ConstraintLayout) view, bracketOrderButton,
                                                                                                                                                                                                                                                                                            buttonGuideline35, buttonLayout, buyBtn, buySellButtonLayout,
                                                                                                                                                                                                                                                                                            buyingPowerEffect, buyingPowerOrEstimatedProfit,
                                                                                                                                                                                                                                                                                            buyingPowerOrEstimatedProfitTitle, buyingPowerTitle, dividerLine,
                                                                                                                                                                                                                                                                                            dollarAmountDecrementIcon, dollarAmountDownButton,
                                                                                                                                                                                                                                                                                            dollarAmountIncrementIcon, dollarAmountInputText,
                                                                                                                                                                                                                                                                                            dollarAmountInputTextLayout, dollarAmountLayout,
                                                                                                                                                                                                                                                                                            dollarAmountLayoutGuideline35, dollarAmountTitle,
                                                                                                                                                                                                                                                                                            dollarAmountUpButton, editLimitPriceFragmentContainer,
                                                                                                                                                                                                                                                                                            editLimitPricePanel, expandCollapseIcon, goodTillDate,
                                                                                                                                                                                                                                                                                            goodTillDateLayout, goodTillDateLayoutGuideline35,
                                                                                                                                                                                                                                                                                            guideline10, guideline35, guideline90, headerLayout,
                                                                                                                                                                                                                                                                                            limitPrice, limitPriceDecrementIcon, limitPriceDownButton,
                                                                                                                                                                                                                                                                                            limitPriceIncrementIcon, limitPriceTextViewLayout,
                                                                                                                                                                                                                                                                                            limitPriceUpButton, managePositionsComposeView,
                                                                                                                                                                                                                                                                                            midNatContainer, optionBp, optionBpLayout,
                                                                                                                                                                                                                                                                                            optionBpTitle, orderTypeSpinner, quantityDecrementIcon,
                                                                                                                                                                                                                                                                                            quantityDownButton, quantityIncrementIcon, quantityInputText,
                                                                                                                                                                                                                                                                                            quantityInputTextLayout, quantityLayout,
                                                                                                                                                                                                                                                                                            quantityLayoutGuideline35, quantityTitle,
                                                                                                                                                                                                                                                                                            quantityUpButton, reviewSendButton, scrollView,
                                                                                                                                                                                                                                                                                            sellBtn, stopPrice, stopPriceDecrementIcon,
                                                                                                                                                                                                                                                                                            stopPriceDownButton, stopPriceIncrementIcon,
                                                                                                                                                                                                                                                                                            stopPriceInputTextLayout, stopPriceLayout,
                                                                                                                                                                                                                                                                                            stopPriceLayoutGuideline35, stopPriceUpButton,
                                                                                                                                                                                                                                                                                            timeInForceLayout, timeInForceLayoutGuideline35,
                                                                                                                                                                                                                                                                                            timeInForceSpinner, title, titleIcon, titleLayout,
                                                                                                                                                                                                                                                                                            underlyingTradeContent, zeroHashFooter);
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required lookup returned null, and id still holds that lookup's
        // id. getResourceName returns the package:type/entry form, so an absent scroll_view yields
        // a name ending in id/scroll_view. An id that the view's resources cannot resolve makes
        // getResourceName itself throw Resources.NotFoundException.
        String missingId = view.getResources().getResourceName(id);
        // Reports the absent required view as a NullPointerException. Only one view is reported
        // per call: if both scroll_view and title are absent, the message names scroll_view, and
        // title would be reported only after scroll_view is restored.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
