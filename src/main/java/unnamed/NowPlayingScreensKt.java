/*
 * Draws the TV playback screen and its overlays: the player surface, a status message, a fading
 * info card with two hints, a player-controls side panel and a channel-list side panel.
 * playerScreen gets NuviaPlaybackController from the view model store owner and collects its
 * state. It keeps the visibility flags for the list, the controls and the info overlay in
 * remembered state, and hands those flags to the key handler, the back handler and the overlay
 * content. channelListPanel builds its own e50 view model, works out which channel index to focus,
 * and starts effects that load earlier or later pages when the list reaches either end. Each
 * composable opens a group with Y and folds its argument changes into a dirty mask; unless its
 * early return fires, it then stores on the scope from r an object that holds the same arguments.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import lol.jns.nuvia.NuviaApp;
import lol.jns.nuvia.R;

/**
 * Holds only static composables and helpers; being abstract, it cannot be instantiated directly.
 */
public abstract class NowPlayingScreensKt {

    // DPAD_CENTER, ENTER, NUMPAD_ENTER and MENU key codes
    public static final Set<Integer> remoteKeyCodes = SetsKt.setOf(new Integer[]{23, 66, 160, 82});

    /**
     * Draws a side panel whose header button shows the selected category name. Under the header
     * sits either the category list, while categoriesOpen is true, or a row with an initials
     * picker beside the channel list. Only currentChannelId and onChannelSelected are probed into
     * the dirty mask; onDismiss goes straight into the panel modifier.
     */
    public static final void channelListPanel(String currentChannelId, Function1 onChannelSelected, Function0 onDismiss, pj1 composer, int changed) {
        // The four setter keys are read once and reused by both the column node and the row node
        // emitted below, each time in the order measure policy, locals, key hash, modifier.
        td0 setModifier = ep5.L;
        td0 setCompositeKeyHash = ep5.O;
        td0 setCompositionLocals = ep5.M;
        td0 setMeasurePolicy = ep5.N;
        composer.Y(479912335);
        // Each probed argument adds 4 when the composer reports it changed and 2 otherwise;
        // onChannelSelected adds 32 or 16. With changed 0 and neither argument changed, dirty is 2
        // | 16 = 18.
        int dirty = changed | (composer.f(currentChannelId) ? 4 : 2) | (composer.h(onChannelSelected) ? 32 : 16);
        // The second argument is false only when dirty masked by 0x93 equals exactly 146. For
        // dirty 18 the masked value is 18, so the body runs. When O returns false, only R is
        // called and the scope object is still stored below.
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            // The NuviaApp taken from the composer's Context is passed to the c60 factory, which
            // a32.z uses when it needs to create the e50 instance.
            NuviaApp app = j32.p((Context) composer.j(m9.b));
            c60 viewModelFactory = new c60(app, (byte) 8);
            m65 storeOwner = vd2.a(composer);
            // With no store owner, mn.k gets the message and the method returns at once. No scope
            // object is stored for this call then, because that happens only at the end.
            if (storeOwner == null) {
                mn.k("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            // The same e50 class is both the lookup key and the key under which the factory is
            // registered in the initializers, so a32.z can match them for this store owner.
            KClass viewModelClass = Reflection.getOrCreateKotlinClass(e50.class);
            a80 initializers = new a80((byte) 1);
            initializers.b(Reflection.getOrCreateKotlinClass(e50.class), viewModelFactory);
            e50 viewModel = (e50) a32.z(viewModelClass, storeOwner, initializers.c(), f32.u(storeOwner), composer);
            // listState and categories are read with getValue throughout, so their current values
            // feed the index search, the category label and every effect key below.
            ky2 listState = z22.t(viewModel.d, composer, 3);
            ky2 categories = z22.t(viewModel.h, composer, 3);
            // A remembered flag that starts false. The scroll effect, the header button lambda,
            // the back-handler modifier and the branch choosing between the category list and the
            // channel row all share it.
            Object rememberedCategoriesOpen = composer.L();
            lp5 emptySlot = bf0.a;
            if (rememberedCategoriesOpen == emptySlot) {
                rememberedCategoriesOpen = a32.p(Boolean.FALSE);
                composer.g0(rememberedCategoriesOpen);
            }
            ky2 categoriesOpen = (ky2) rememberedCategoriesOpen;
            // lazyListState is shared by the scroll effect, both reached-end values and the
            // channel list itself, so they all act on the same scroll position.
            s82 lazyListState = t82.a(composer);
            // Created once and then reused from the slot. The scroll effect and the channel items
            // both hold this requester, so focusing from one side reaches the same list.
            Object rememberedFocus = composer.L();
            if (rememberedFocus == emptySlot) {
                rememberedFocus = new ie1();
                composer.g0(rememberedFocus);
            }
            ie1 focusRequester = (ie1) rememberedFocus;
            // Finds the index of the current channel, matching on its own id or on any id listed
            // in its aliases. For example, if the id sits in the third entry, currentIndex is 2. A
            // null currentChannelId never matches and ends at -1.
            Iterator channelIterator = ((b50) listState.getValue()).d.iterator();
            // currentIndex counts the entries passed over, so on a match it already holds the
            // matching position.
            int currentIndex = 0;
            while (true) {
                if (!channelIterator.hasNext()) {
                    currentIndex = -1;
                    break;
                }
                Channel channel = (Channel) channelIterator.next();
                if (currentChannelId != null && (Intrinsics.areEqual(channel.getId(), currentChannelId) || channel.getAliases().contains(currentChannelId))) {
                    break;
                }
                currentIndex++;
            }
            // A miss leaves currentIndex at -1, which goes to h44 unchanged, while initialIndex
            // falls back to 0. For example, an id missing from a 40-entry list gives currentIndex
            // -1 and initialIndex 0.
            Integer foundIndex = currentIndex;
            if (currentIndex < 0) {
                foundIndex = null;
            }
            int initialIndex;
            if (foundIndex != null) {
                initialIndex = foundIndex;
            } else {
                initialIndex = 0;
            }
            // (dirty & 0xe) == 4 holds only when currentChannelId was probed and reported changed.
            // The am0 block is rebuilt then, or when the view model instance differs, and py.d
            // keys it on currentChannelId.
            boolean selectionKeysChanged = (dirty & 0xe) == 4 | composer.h(viewModel);
            Object selectEffect = composer.L();
            if (selectionKeysChanged || selectEffect == emptySlot) {
                selectEffect = new am0(currentChannelId, viewModel, null, (byte) 7);
                composer.g0(selectEffect);
            }
            // Keyed on currentChannelId, so a new channel id passes the current id and the view
            // model to am0 again.
            py.d((Function2) selectEffect, composer, currentChannelId);
            boolean viewModelChanged = composer.h(viewModel);
            Object startEffect = composer.L();
            if (viewModelChanged || startEffect == emptySlot) {
                // The lt block holds only the view model and is keyed on Unit, so it is rebuilt
                // only when the view model changes or on first composition.
                startEffect = new lt(viewModel, null, (byte) 5);
                composer.g0(startEffect);
            }
            Function2 startBlock = (Function2) startEffect;
            Unit unit = Unit.INSTANCE;
            py.d(startBlock, composer, unit);
            // The scroll effect is keyed on the view model's pending request i and on
            // categoriesOpen, so reopening the channel row or a new request reruns it.
            Integer scrollRequest = ((b50) listState.getValue()).i;
            Boolean categoriesShown = (Boolean) categoriesOpen.getValue();
            // The block is rebuilt when the list state, the lazy list state or initialIndex
            // changes, so it always scrolls toward the latest found position.
            boolean scrollKeysChanged = composer.f(listState) | composer.f(lazyListState) | composer.d(initialIndex);
            Object scrollEffect = composer.L();
            if (scrollKeysChanged || scrollEffect == emptySlot) {
                scrollEffect = new iy4(lazyListState, initialIndex, categoriesOpen, listState, focusRequester, null);
                composer.g0(scrollEffect);
            }
            py.e(scrollRequest, categoriesShown, (Function2) scrollEffect, composer);
            // Both derived values are stored only when their slot is empty, so each keeps
            // observing the lazyListState captured on first composition. Mode 2 is used for the
            // start and mode 3 for the end.
            Object rememberedReachedStart = composer.L();
            if (rememberedReachedStart == emptySlot) {
                rememberedReachedStart = id4.a(new y72(lazyListState, (byte) 2));
                composer.g0(rememberedReachedStart);
            }
            ag4 reachedStart = (ag4) rememberedReachedStart;
            Object rememberedReachedEnd = composer.L();
            if (rememberedReachedEnd == emptySlot) {
                rememberedReachedEnd = id4.a(new y72(lazyListState, (byte) 3));
                composer.g0(rememberedReachedEnd);
            }
            ag4 reachedEnd = (ag4) rememberedReachedEnd;
            // The load-previous effect restarts whenever the at-start flag, the first loaded index
            // e or the loading flag g changes.
            Boolean atStart = (Boolean) reachedStart.getValue();
            Integer firstLoaded = ((b50) listState.getValue()).e;
            Boolean loading = ((b50) listState.getValue()).g;
            // jy4 with mode 0 receives reachedStart; the block is rebuilt if the list state or the
            // view model changes.
            boolean previousKeysChanged = composer.f(listState) | composer.h(viewModel);
            Object loadPreviousEffect = composer.L();
            if (previousKeysChanged || loadPreviousEffect == emptySlot) {
                loadPreviousEffect = new jy4(viewModel, reachedStart, listState, null, (byte) 0);
                composer.g0(loadPreviousEffect);
            }
            py.f(atStart, firstLoaded, loading, (Function2) loadPreviousEffect, composer);
            Boolean atEnd = (Boolean) reachedEnd.getValue();
            // Using the list size as a key means every appended page restarts the effect. Growing
            // from 50 to 100 entries, for example, changes the key from 50 to 100.
            Integer loadedCount = ((b50) listState.getValue()).d.size();
            Boolean loadingMore = ((b50) listState.getValue()).g;
            boolean nextKeysChanged = composer.f(listState) | composer.h(viewModel);
            Object loadNextEffect = composer.L();
            if (nextKeysChanged || loadNextEffect == emptySlot) {
                loadNextEffect = new jy4(viewModel, reachedEnd, listState, null, (byte) 1);
                composer.g0(loadNextEffect);
            }
            // jy4 with mode 1 gets reachedEnd and is keyed on the end flag, the loaded count and
            // the same loading flag g.
            py.f(atEnd, loadedCount, loadingMore, (Function2) loadNextEffect, composer);
            // The panel modifier is chained outward: size, background, the gx4 handler that closes
            // the categories while they are open, the hx4.b handler with onDismiss, and then bh0.P
            // spacing.
            vu2 panelSize = tb4.k(tb4.b, 500.0F);
            vu2 panelBackground = bh0.o(panelSize, xa0.b(0.97F, -65558282021896192L), wo0.i);
            boolean categoriesVisible = (Boolean) categoriesOpen.getValue();
            Object rememberedCloseCategories = composer.L();
            if (rememberedCloseCategories == emptySlot) {
                rememberedCloseCategories = new qd(categoriesOpen, (byte) 13);
                composer.g0(rememberedCloseCategories);
            }
            Function0 closeCategories = (Function0) rememberedCloseCategories;
            // gx4 receives the current categoriesVisible value, so that handler is enabled only
            // while the category list is showing.
            vu2 panelModifier = bh0.P(hx4.b(tb3.w(panelBackground, new gx4(categoriesVisible, closeCategories)), 4, onDismiss, composer, 384), 0.0F, 24.0F, 1);
            tb0 columnPolicy = rb0.a(qr.e, ep5.z, composer, 0);
            // The node is emitted in a fixed order: a0 starts it, k inserts a new node with the
            // factory when the composer is inserting (T), and j0 is called otherwise. The measure
            // policy, locals, key hash and modifier are then set in that order.
            int keyHash = Long.hashCode(composer.U);
            hd3 localMap = composer.l();
            vu2 materialized = ci5.R(composer, panelModifier);
            ve0.c.getClass();
            composer.a0();
            boolean inserting = composer.T;
            y41 nodeFactory = s42.e0;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            h32.S(setMeasurePolicy, composer, columnPolicy);
            h32.S(setCompositionLocals, composer, localMap);
            yj3.o(keyHash, composer, setCompositeKeyHash, composer);
            h32.S(setModifier, composer, materialized);
            // This group stays open across the header, the spacer and the branch. The category
            // branch closes it with its second p(false), and the channel-row branch closes it with
            // the p(false) after the row's p(true).
            composer.X(326146696);
            // Looks for the category whose id equals the list state's b. No match, or an empty
            // list, gives null, and the label then comes from all_categories_long.
            Iterator categoryIterator = ((List) categories.getValue()).iterator();
            Object matchingCategory;
            do {
                if (!categoryIterator.hasNext()) {
                    matchingCategory = null;
                    break;
                }
                matchingCategory = categoryIterator.next();
            } while (!Intrinsics.areEqual(((Category) matchingCategory).getId(), ((b50) listState.getValue()).b));
            Category selectedCategory = (Category) matchingCategory;
            String categoryName;
            if (selectedCategory != null) {
                categoryName = selectedCategory.getName();
            } else {
                categoryName = null;
            }
            // Whichever branch runs, exactly one group opens here and the p(false) below closes
            // it, which keeps group opens and closes balanced.
            if (categoryName == null) {
                composer.X(2088730725);
                categoryName = z22.Q(R.string.all_categories_long, composer);
            } else {
                composer.X(2088728865);
            }
            composer.p(false);
            // The open-categories lambda is stored once and handed to the header button wy4.f,
            // whose content shows categoryName.
            Object rememberedOpenCategories = composer.L();
            if (rememberedOpenCategories == emptySlot) {
                rememberedOpenCategories = new qd(categoriesOpen, (byte) 14);
                composer.g0(rememberedOpenCategories);
            }
            wy4.f((Function0) rememberedOpenCategories, bh0.P(tb4.a, 24.0F, 0.0F, 2), false, null, fb3.y(-247108759, new a94(categoryName, (byte) 1), composer),
                    composer, 54, 4092);
            j32.c(composer, tb4.c(su2.b, 12.0F));
            // Reads categoriesOpen again, so a flip of the flag swaps the category list for the
            // channel row on the next composition.
            if ((Boolean) categoriesOpen.getValue()) {
                composer.X(326588042);
                // The category list keeps its own focus requester, apart from the channel list's.
                // The ax4 block that uses it is keyed on Unit.
                Object rememberedCategoryFocus = composer.L();
                if (rememberedCategoryFocus == emptySlot) {
                    rememberedCategoryFocus = new ie1();
                    composer.g0(rememberedCategoryFocus);
                }
                ie1 categoryFocus = (ie1) rememberedCategoryFocus;
                Object categoryFocusEffect = composer.L();
                if (categoryFocusEffect == emptySlot) {
                    categoryFocusEffect = new ax4(categoryFocus, null, (byte) 1);
                    composer.g0(categoryFocusEffect);
                }
                py.d((Function2) categoryFocusEffect, composer, unit);
                vu2 categoryListModifier = ub0.a();
                ma3 categoryPadding = bh0.i(24.0F, 0.0F, 2);
                // s4 is rebuilt when the list state, the view model or the category list changes.
                // It also holds categoriesOpen, the shared flag the header and back handler act
                // on.
                boolean categoryKeysChanged = composer.f(listState) | composer.h(viewModel) | composer.f(categories);
                Object categoryItems = composer.L();
                if (categoryKeysChanged || categoryItems == emptySlot) {
                    categoryItems = new s4(categoryFocus, viewModel, listState, categoriesOpen, categories);
                    composer.g0(categoryItems);
                }
                // This list gets no lazyListState argument, so the reached-end effects and the
                // scroll effect do not observe it.
                q52.a(categoryListModifier, null, categoryPadding, null, null, null, false, null, null, (Function1) categoryItems, composer, 384, 1018);
                composer.p(false);
                composer.p(false);
            } else {
                // This group is opened and closed at once, before the row node, so the branch
                // still keeps its group count matched.
                composer.X(327540393);
                composer.p(false);
                vu2 rowModifier = bh0.R(ub0.a(), 16.0F, 0.0F, 0.0F, 0.0F, 14);
                wv3 rowPolicy = vv3.a(qr.d, ep5.x, composer, 0);
                int rowKeyHash = Long.hashCode(composer.U);
                hd3 rowLocalMap = composer.l();
                vu2 rowMaterialized = ci5.R(composer, rowModifier);
                ve0.c.getClass();
                composer.a0();
                if (composer.T) {
                    composer.k(nodeFactory);
                } else {
                    composer.j0();
                }
                h32.S(setMeasurePolicy, composer, rowPolicy);
                h32.S(setCompositionLocals, composer, rowLocalMap);
                yj3.o(rowKeyHash, composer, setCompositeKeyHash, composer);
                h32.S(setModifier, composer, rowMaterialized);
                // The initials picker shows the view model's current initial c. Its callback is a
                // reference to e50.toggleInitial, which takes one String.
                String selectedInitial = ((b50) listState.getValue()).c;
                n53 initialsStyle = xr4.b;
                // The reference is rebuilt only when the view model instance changes, so the
                // picker always calls the live view model.
                boolean toggleKeyChanged = composer.h(viewModel);
                Object toggleInitial = composer.L();
                if (toggleKeyChanged || toggleInitial == emptySlot) {
                    toggleInitial = new k(1, viewModel, e50.class, "toggleInitial", "toggleInitial(Ljava/lang/String;)V", 0, (byte) 8);
                    composer.g0(toggleInitial);
                }
                hx4.a(selectedInitial, initialsStyle, (Function1) toggleInitial, null, composer, 0, 8);
                k52 weightModifier = new k52(1.0F, true);
                ma3 channelPadding = bh0.j(24.0F, 0.0F, 10);
                // The items are rebuilt when the list state, currentIndex or initialIndex changes,
                // or when onChannelSelected was probed as changed ((dirty & 0x70) == 32).
                boolean channelKeysChanged = composer.f(listState) | composer.d(currentIndex) | composer.d(initialIndex) | (dirty & 0x70) == 32;
                Object channelItems = composer.L();
                if (channelKeysChanged || channelItems == emptySlot) {
                    // h44 holds the found index, the fallback index and the shared focus
                    // requester, so the item builder knows which row to mark as current and which
                    // to focus.
                    h44 channelContent = new h44(listState, currentIndex, initialIndex, focusRequester, onChannelSelected);
                    composer.g0(channelContent);
                    channelItems = channelContent;
                }
                // Passing lazyListState here links this list to the scroll effect and to both
                // reached-end values built from the same state.
                q52.a(weightModifier, lazyListState, channelPadding, null, null, null, false, null, null, (Function1) channelItems, composer, 384, 1016);
                // p(true) closes the row node opened above; the next p(false) closes the group
                // opened before the category search.
                composer.p(true);
                composer.p(false);
            }
            // Closes the column node that holds the header, the spacer and either list.
            composer.p(true);
        } else {
            composer.R();
        }
        // The scope object holds only the arguments and changed, not the dirty mask computed here.
        hp3 scope = composer.r();
        if (scope != null) {
            scope.d = new rd(currentChannelId, onChannelSelected, onDismiss, changed, (byte) 12);
        }
    }

    /**
     * Draws one selectable list entry with a headline title, optional subtitle content, a trailing
     * value shown only when selected, and an optional focus requester on the modifier.
     */
    public static final void infoCard(String title, String subtitle, boolean selected, ie1 focusRequester, Function0 onClick, pj1 composer, int changed) {
        composer.Y(-600912287);
        // Title adds 4 when changed and 2 otherwise, as in the other composables of this class.
        int dirty = changed | (composer.f(title) ? 4 : 2);
        // The subtitle is probed only when (changed & 0x30) is 0; otherwise its bits are taken
        // from changed as they are. The selected flag, the requester and onClick are always
        // probed, adding 256/128, 2048/1024 and 16384/8192.
        int dirtyFlags = ((changed & 0x30) == 0 ? dirty | (composer.f(subtitle) ? 32 : 16) : dirty) | (composer.g(selected) ? 256 : 128)
                | (composer.f(focusRequester) ? 2048 : 1024) | (composer.h(onClick) ? 16384 : 8192);
        // When every probe reports unchanged and changed is 0, dirtyFlags is 2 + 16 + 128 + 1024 +
        // 8192 = 9362. That equals the masked value, so O gets false and R is called instead of
        // drawing.
        if (composer.O(dirtyFlags & 1, (dirtyFlags & 0x2493) != 9362)) {
            od0 supportingContent;
            // A null subtitle leaves supportingContent null, but an empty group is still opened
            // and closed so the group structure matches the other branch.
            if (subtitle == null) {
                composer.X(-353993748);
                composer.p(false);
                supportingContent = null;
            } else {
                composer.X(-353993747);
                supportingContent = fb3.y(1084611771, new s50(subtitle, (byte) 5), composer);
                composer.p(false);
            }
            od0 trailingContent = selected ? qr.l : null;
            vu2 baseModifier = su2.b;
            // Without a focus requester the base modifier is used unchanged, so sc5.G is applied
            // only when a requester is given.
            vu2 modifier = focusRequester != null ? sc5.G(baseModifier, focusRequester) : baseModifier;
            // The packed flags move argument bits into the callee's layout. For example, the
            // selected bit 256 shifted right by 6 gives 4, and the onClick bit 16384 shifted right
            // by 9 gives 32; 0x180 is always added.
            x42.c(selected, onClick, fb3.y(1795082625, new s50(title, (byte) 6), composer), modifier, false, supportingContent, null, trailingContent, null, null, null, null,
                    null, composer, dirtyFlags >> 6 & 0xe | 0x180 | dirtyFlags >> 9 & 0x70, 0, 130416);
        } else {
            composer.R();
        }
        hp3 scope = composer.r();
        if (scope != null) {
            // The stored object keeps the original changed value, not dirtyFlags.
            scope.d = new ey4(title, subtitle, selected, focusRequester, onClick, changed);
        }
    }

    /**
     * Draws a boxed icon at size 24. The box shape comes from kv3.b(9) when focused and kv3.b(6)
     * otherwise. The modifier argument is not applied while drawing; it is passed on only when the
     * body is skipped.
     */
    public static final void loadingIndicator(at1 icon, boolean focused, vu2 modifier, pj1 composer, int changed) {
        composer.Y(340205223);
        // Only the icon is probed; 0x180 is always added, so focused and modifier never add their
        // own change bits.
        int dirty = (composer.f(icon) ? 4 : 2) | changed | 0x180;
        vu2 appliedModifier;
        // With changed 0 and an unchanged icon, dirty is 2 | 0x180 = 386. Masked with 0x93 that
        // gives 130, not 146, so the body runs.
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            // The drawn path replaces the caller's modifier with su2.b, and that value is what
            // goes into the scope object.
            appliedModifier = su2.b;
            // The box modifier applies tb4.h with 40 and 88 before the background and its shape.
            vu2 boxModifier = bh0.o(tb4.h(appliedModifier, 40.0F, 88.0F), xa0.b(0.6F, -72057594037927936L), focused ? kv3.b(9) : kv3.b(6));
            ei2 boxPolicy = rw.c(ep5.s, false);
            int keyHash = Long.hashCode(composer.U);
            hd3 localMap = composer.l();
            vu2 materialized = ci5.R(composer, boxModifier);
            ve0.c.getClass();
            composer.a0();
            if (composer.T) {
                composer.k(s42.e0);
            } else {
                composer.j0();
            }
            h32.S(ep5.N, composer, boxPolicy);
            h32.S(ep5.M, composer, localMap);
            Integer compositeKey = keyHash;
            h32.S(ep5.O, composer, compositeKey);
            h32.R(composer);
            h32.S(ep5.L, composer, materialized);
            // dirty & 0xe passes on the icon's change bits, and 0xdb0 adds fixed bits for the
            // other arguments of tr1.a.
            tr1.a(icon, tb4.g(appliedModifier, 24.0F), -4294967296L, composer, dirty & 0xe | 0xdb0, 0);
            composer.p(true);
        } else {
            composer.R();
            // On the skip path the caller's modifier is kept, so the scope object is built from it
            // rather than from su2.b.
            appliedModifier = modifier;
        }
        hp3 scope = composer.r();
        if (scope != null) {
            scope.d = new gu2(icon, focused, appliedModifier, changed);
        }
    }

    /**
     * Draws a row over a two-stop gradient with a channel logo, a column with the name, the
     * current program and the next program, and a right-hand column with the channel position, the
     * active track name and a zap hint.
     */
    public static final void nowPlayingDetails(PlaybackState state, pj1 composer, int changed) {
        composer.Y(-1887939828);
        // (changed & 8) chooses how state is probed: f when the bit is clear and h when it is set.
        // Either way an unchanged result adds 2 and a changed one adds 4.
        int dirty = changed | (((changed & 8) == 0 ? composer.f(state) : composer.h(state)) ? 4 : 2);
        // Only the state bits are masked here, so with changed 0 an unchanged state gives 2, O
        // gets false, and R is called.
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            ta1 fillWidth = tb4.a;
            // The gradient list is built from exactly two color stops and handed to ya2 through
            // CollectionsKt.listOf.
            xa0[] gradientColors = new xa0[2];
            gradientColors[0] = new xa0(0L);
            long shade = xa0.b(0.85F, -72057594037927936L);
            gradientColors[1] = new xa0(shade);
            List colorStops = CollectionsKt.listOf(gradientColors);
            vu2 rowModifier = bh0.O(bh0.n(fillWidth, new ya2(0L, 2139095040L, colorStops)), 48.0F, 32.0F);
            au centerVertically = ep5.y;
            nk rowArrangement = qr.d;
            wv3 rowPolicy = vv3.a(rowArrangement, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.U);
            hd3 localMap = composer.l();
            vu2 materialized = ci5.R(composer, rowModifier);
            ve0.c.getClass();
            composer.a0();
            boolean inserting = composer.T;
            y41 nodeFactory = s42.e0;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            td0 setMeasurePolicy = ep5.N;
            h32.S(setMeasurePolicy, composer, rowPolicy);
            td0 setCompositionLocals = ep5.M;
            h32.S(setCompositionLocals, composer, localMap);
            Integer compositeKey = keyHash;
            td0 setCompositeKeyHash = ep5.O;
            h32.S(setCompositeKeyHash, composer, compositeKey);
            h32.R(composer);
            td0 setModifier = ep5.L;
            h32.S(setModifier, composer, materialized);
            // The channel, the counts and the programmes are read once up front, and the layout
            // below uses these locals.
            Channel channel = state.getCurrentChannel();
            Integer channelTotal = state.getPlaylistSize();
            Integer channelPosition = state.getPlaylistPosition();
            Programme programs = state.getProgrammes();
            // Stays null unless the stream search further down finds a match.
            Object selectedTrack = null;
            String logoUrl;
            // The logo comes from the detailed channel when it has a URL. Otherwise it comes from
            // the listed channel, and it is null when both are absent.
            if (channel == null || (logoUrl = channel.getLogo()) == null) {
                Channel listedChannel = state.getListedChannel();
                if (listedChannel != null) {
                    logoUrl = listedChannel.getLogo();
                } else {
                    logoUrl = null;
                }
            }
            String channelName = state.getChannelName();
            String emptyName = "";
            // A null channel name becomes an empty label for the logo. The title below falls back
            // to the same empty string.
            String logoLabel = channelName == null ? "" : channelName;
            su2 baseModifier = su2.b;
            // The logo gets a 128 by 72 size from tb4.h, followed by a 24 spacer before the
            // weighted text column.
            ec0.a(logoUrl, logoLabel, tb4.h(baseModifier, 128.0F, 72.0F), 0L, composer, 384, 8);
            j32.c(composer, tb4.k(baseModifier, 24.0F));
            // Weight 1 with fill true is given to the text column, so it takes the space between
            // the logo and the right-hand column.
            k52 weightModifier = new k52(1.0F, true);
            ok columnArrangement = qr.e;
            tb0 columnPolicy = rb0.a(columnArrangement, ep5.z, composer, 0);
            int columnKeyHash = Long.hashCode(composer.U);
            hd3 columnLocalMap = composer.l();
            vu2 columnMaterialized = ci5.R(composer, weightModifier);
            composer.a0();
            if (composer.T) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            h32.S(setMeasurePolicy, composer, columnPolicy);
            h32.S(setCompositionLocals, composer, columnLocalMap);
            yj3.o(columnKeyHash, composer, setCompositeKeyHash, composer);
            h32.S(setModifier, composer, columnMaterialized);
            // The title row nests inside the weighted column with its own node, so the dot, the
            // spacer and the name line up together.
            wv3 titleRowPolicy = vv3.a(rowArrangement, centerVertically, composer, 48);
            int titleRowKeyHash = Long.hashCode(composer.U);
            hd3 titleRowLocalMap = composer.l();
            vu2 titleRowMaterialized = ci5.R(composer, baseModifier);
            composer.a0();
            if (composer.T) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            h32.S(setMeasurePolicy, composer, titleRowPolicy);
            h32.S(setCompositionLocals, composer, titleRowLocalMap);
            yj3.o(titleRowKeyHash, composer, setCompositeKeyHash, composer);
            h32.S(setModifier, composer, titleRowMaterialized);
            // The 10-unit dot and its 8-unit spacer appear only while the status is PlayingStatus.
            if (Intrinsics.areEqual(state.getStatus(), PlayingStatus.INSTANCE)) {
                composer.X(1822375128);
                vu2 dotSize = tb4.g(baseModifier, 10.0F);
                rw.a(bh0.o(dotSize, -1358764443697152L, kv3.a), composer, 0);
                j32.c(composer, tb4.k(baseModifier, 8.0F));
                composer.p(false);
            } else {
                composer.X(1822525044);
                composer.p(false);
            }
            // getChannelName is read a second time here; a null name shows as an empty title.
            String titleName = state.getChannelName();
            String title = titleName != null ? titleName : emptyName;
            p11 typography = pz4.a;
            vq4.b(title, null, -4294967296L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, ((nz4) composer.j(typography)).e, composer, 384,
                    3120, 55290);
            // Closes the title row node; the program lines that follow belong to the weighted
            // column.
            composer.p(true);
            String currentProgram;
            // The program line and the up-next line are each drawn only when the programmes and the
            // matching field are non-null.
            if (programs != null) {
                // programs.getNow supplies the now_playing format argument; a null value leaves
                // only an empty group.
                currentProgram = programs.getNow();
            } else {
                currentProgram = null;
            }
            if (currentProgram == null) {
                composer.X(1713034678);
                composer.p(false);
            } else {
                composer.X(1713034679);
                vq4.b(z22.R(R.string.now_playing, new Object[]{currentProgram}, composer), null, -4294967296L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, ((nz4) composer.j(typography)).h, composer, 384, 0, 65530);
                composer.p(false);
            }
            String nextProgram;
            if (programs != null) {
                nextProgram = programs.getNext();
            } else {
                nextProgram = null;
            }
            // Both branches open a group here and neither closes it inside, so the single p(false)
            // after the branch serves both.
            if (nextProgram == null) {
                composer.X(1713190856);
            } else {
                composer.X(1713190857);
                // The up-next line uses the up_next string with the next programme as its only
                // argument, drawn in a dimmer color than the title.
                String upNextText = z22.R(R.string.up_next, new Object[]{nextProgram}, composer);
                or4 upNextStyle = ((nz4) composer.j(typography)).k;
                vq4.b(upNextText, null, xa0.b(0.7F, -4294967296L), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, upNextStyle, composer, 384, 0,
                        65530);
            }
            // Closes whichever group opened for the up-next line.
            composer.p(false);
            // Closes the weighted column; the right-hand column starts next as a sibling in the
            // outer row.
            composer.p(true);
            // This column is built with ep5.B and flag 48, so its lines share the same alignment.
            tb0 infoColumnPolicy = rb0.a(columnArrangement, ep5.B, composer, 48);
            int infoKeyHash = Long.hashCode(composer.U);
            hd3 infoLocalMap = composer.l();
            vu2 infoMaterialized = ci5.R(composer, baseModifier);
            composer.a0();
            if (composer.T) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            h32.S(setMeasurePolicy, composer, infoColumnPolicy);
            h32.S(setCompositionLocals, composer, infoLocalMap);
            yj3.o(infoKeyHash, composer, setCompositeKeyHash, composer);
            h32.S(setModifier, composer, infoMaterialized);
            // Both counts must be non-null. Position 3 and total 120, for example, are passed in
            // that order to channel_position.
            if (channelPosition != null && channelTotal != null) {
                composer.X(906059469);
                vq4.b(z22.R(R.string.channel_position, new Object[]{channelPosition, channelTotal}, composer), null, xa0.b(0.8F, -4294967296L), 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                composer.p(false);
            } else {
                composer.X(906207463);
                composer.p(false);
            }
            // Picks the first track whose id equals the selected id. When no stream is requested, the
            // comparison is against null, so a track with a null id would match.
            Iterator trackIterator = state.getStreams().iterator();
            while (trackIterator.hasNext()) {
                Object candidate = trackIterator.next();
                String trackId = ((Stream) candidate).getId();
                // The stream request is read again on each pass through the loop, so every
                // comparison uses the request's current stream id.
                StreamRequest selection = state.getStreamRequest();
                if (Intrinsics.areEqual(trackId, selection != null ? selection.getStreamId() : null)) {
                    selectedTrack = candidate;
                    break;
                }
            }
            // A null activeTrack skips the track name line, and only an empty group is emitted.
            Stream activeTrack = (Stream) selectedTrack;
            if (activeTrack == null) {
                composer.X(906288031);
                composer.p(false);
            } else {
                composer.X(906288032);
                String trackName = activeTrack.getName();
                or4 trackStyle = ((nz4) composer.j(pz4.a)).l;
                vq4.b(trackName, null, xa0.b(0.6F, -4294967296L), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, trackStyle, composer, 384, 0,
                        65530);
                composer.p(false);
            }
            // The zap hint is drawn every time, after the optional track line, with the same style
            // and alpha as the track name.
            String zapHint = z22.Q(R.string.tv_zap_hint, composer);
            or4 hintStyle = ((nz4) composer.j(pz4.a)).l;
            vq4.b(zapHint, null, xa0.b(0.6F, -4294967296L), 0L, null, 0L, new mn4(6), 0L, 0, false, 0, 0, null, hintStyle, composer, 384,
                    0, 65018);
            // The first p(true) closes the right-hand column and the second closes the outer row.
            composer.p(true);
            composer.p(true);
        } else {
            composer.R();
        }
        hp3 scope = composer.r();
        if (scope != null) {
            // qw receives state and the original changed value, with mode 1.
            scope.d = new qw(state, changed, (byte) 1);
        }
    }

    /**
     * Draws one list entry that is not selected and has no focus requester. It has a headline
     * title, an optional subtitle and a fixed trailing value, and onClick is passed as its action.
     */
    public static final void messageDialog(String title, String subtitle, Function0 onClick, pj1 composer, int changed) {
        composer.Y(1139920121);
        // Only title and subtitle are probed, adding 4/2 and 32/16; onClick adds no bits here.
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.f(subtitle) ? 32 : 16);
        // With changed 0 and both strings unchanged, dirty is 18. Masked by 0x93 it is 18, not
        // 146, so the body runs.
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            od0 headlineContent = fb3.y(-1628006375, new s50(title, (byte) 7), composer);
            od0 supportingContent;
            // A null subtitle still opens and closes an empty group, keeping the structure the
            // same in both branches.
            if (subtitle == null) {
                composer.X(-945868876);
                composer.p(false);
                supportingContent = null;
            } else {
                composer.X(-945868875);
                supportingContent = fb3.y(270580255, new s50(subtitle, (byte) 8), composer);
                composer.p(false);
            }
            x42.c(false, onClick, headlineContent, null, false, supportingContent, null, qr.k, null, null, null, null, null, composer, 805306806, 0, 130424);
        } else {
            composer.R();
        }
        hp3 scope = composer.r();
        if (scope != null) {
            // gy4 keeps the arguments together with the original changed value, in mode 0.
            scope.d = new gy4(title, subtitle, onClick, changed, (byte) 0);
        }
    }

    /**
     * Draws a padded list panel whose page starts at Main. It finds the active stream the same way
     * as nowPlayingDetails and rebuilds its items through vx4 whenever any argument they use
     * changes.
     */
    public static final void playerControls(PlaybackState state, boolean enabled, Function0 onPrimaryAction, Function0 onSecondaryAction, Function1 onSelectTrack, Function1 onSelectOption, Function0 onDismiss, pj1 composer, int changed) {
        composer.Y(-2066601986);
        int dirty;
        // Each argument is probed only when its two bits in changed are 0. The pairs are 4/2,
        // 32/16, 256/128, 2048/1024, 16384/8192, 131072/65536 and 1048576/524288.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.f(state) : composer.h(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.g(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onPrimaryAction) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onSecondaryAction) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(onSelectTrack) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.h(onSelectOption) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.h(onDismiss) ? 1048576 : 524288;
        }
        // With every probe unchanged, dirty is 2+16+128+1024+8192+65536+524288 = 599186. That
        // equals the masked value, so O gets false and R is called.
        if (composer.O(dirty & 1, (dirty & 0x92493) != 599186)) {
            // The page state starts at d93.Main and is stored only on first composition; later
            // page changes persist across recompositions.
            Object rememberedPage = composer.L();
            d93 mainPage = d93.Main;
            lp5 emptySlot = bf0.a;
            if (rememberedPage == emptySlot) {
                rememberedPage = a32.p(mainPage);
                composer.g0(rememberedPage);
            }
            ky2 page = (ky2) rememberedPage;
            // One focus requester for the panel. Its ax4 block is keyed on the current page, so
            // every page switch runs it again.
            Object rememberedFocus = composer.L();
            if (rememberedFocus == emptySlot) {
                rememberedFocus = new ie1();
                composer.g0(rememberedFocus);
            }
            ie1 focusRequester = (ie1) rememberedFocus;
            d93 currentPage = (d93) page.getValue();
            Object focusEffect = composer.L();
            if (focusEffect == emptySlot) {
                focusEffect = new ax4(focusRequester, null, (byte) 2);
                composer.g0(focusEffect);
            }
            py.d((Function2) focusEffect, composer, currentPage);
            // Picks the first stream whose id equals the requested stream id. With no request, the
            // comparison is against null.
            Iterator trackIterator = state.getStreams().iterator();
            String trackId;
            StreamRequest selection;
            Object matchingTrack;
            do {
                if (!trackIterator.hasNext()) {
                    matchingTrack = null;
                    break;
                }
                matchingTrack = trackIterator.next();
                trackId = ((Stream) matchingTrack).getId();
                selection = state.getStreamRequest();
            } while (!Intrinsics.areEqual(trackId, selection != null ? selection.getStreamId() : null));
            // activeTrack is null when no stream matched or the stream list is empty, and it is
            // passed to vx4 as it stands.
            Stream activeTrack = (Stream) matchingTrack;
            PlayerOptions options = state.getPlayerOptions();
            vu2 panelSize = tb4.k(tb4.b, 420.0F);
            vu2 panelBackground = bh0.o(panelSize, xa0.b(0.97F, -65558282021896192L), wo0.i);
            // onSubPage is true on any page other than Main. It enables the gx4 handler whose
            // lambda works on the page state.
            boolean onSubPage = (d93) page.getValue() != mainPage;
            Object rememberedBackToMain = composer.L();
            if (rememberedBackToMain == emptySlot) {
                rememberedBackToMain = new qd(page, (byte) 15);
                composer.g0(rememberedBackToMain);
            }
            Function0 backToMain = (Function0) rememberedBackToMain;
            vu2 focusModifier = tb3.w(panelBackground, new gx4(onSubPage, backToMain));
            // The value is 1 only when onDismiss was probed and reported changed, because bit
            // 1048576 is then the only one set within 0x380000.
            int dismissChanged = (0x380000 & dirty) == 1048576 ? 1 : 0;
            Object rememberedDismiss = composer.L();
            if (dismissChanged != 0 || rememberedDismiss == emptySlot) {
                // xl2 holds onDismiss and the page state, so the dismiss handler can reach both.
                rememberedDismiss = new xl2(onDismiss, page, (byte) 15);
                composer.g0(rememberedDismiss);
            }
            // The dismiss handler is attached with mode 3; the channel list panel uses mode 4.
            vu2 panelModifier = hx4.b(focusModifier, 3, (Function0) rememberedDismiss, composer, 0);
            // Every side gets 24 of padding and items are spaced by 4, both passed to q52.a with
            // the item builder.
            ma3 contentPadding = new ma3(24.0F, 24.0F, 24.0F, 24.0F);
            qk itemSpacing = new qk(4.0F, new c8());
            // Each term checks one probed argument: state, the active track and options by
            // instance, then onSelectTrack, onSelectOption, onPrimaryAction, enabled and
            // onSecondaryAction by their changed bits. Any one that is true rebuilds vx4.
            boolean contentKeysChanged = ((dirty & 0xe) == 4 || (dirty & 8) != 0 && composer.h(state)) | composer.h(activeTrack) | (0xe000 & dirty) == 16384 | composer.h(options)
                    | (0x70000 & dirty) == 131072 | (dirty & 0x380) == 256 | (dirty & 0x70) == 32 | (dirty & 0x1c00) == 2048;
            Object controlItems = composer.L();
            if (contentKeysChanged || controlItems == emptySlot) {
                // vx4 gets the page state and the focus requester as well as the callbacks, so the
                // items can switch pages and request focus.
                controlItems = new vx4(state, options, focusRequester, onSelectOption, page, activeTrack, onSelectTrack, onPrimaryAction, onSecondaryAction, enabled);
                composer.g0(controlItems);
            }
            q52.a(panelModifier, null, contentPadding, itemSpacing, null, null, false, null, null, (Function1) controlItems, composer, 24960, 1002);
        } else {
            composer.R();
        }
        hp3 scope = composer.r();
        if (scope != null) {
            // e13 holds every argument plus the original changed value.
            scope.d = new e13(state, enabled, onPrimaryAction, onSecondaryAction, onSelectTrack, onSelectOption, onDismiss, changed);
        }
    }

    /**
     * Returns the label of the first track whose b field is true. If none is true, it returns the
     * fallback resource string, or an empty string when fallbackLabelRes is null.
     */
    public static final String selectedTrackLabel(List<mu4> tracks, Integer fallbackLabelRes, pj1 composer, int changed) {
        // Opened with X rather than Y, and no scope object is stored, because this function
        // returns a String.
        composer.X(-1985144335);
        // selectedIndex counts the tracks passed over; reaching the end sets it to -1.
        Iterator<mu4> iterator = tracks.iterator();
        int selectedIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                selectedIndex = -1;
                break;
            }
            if (iterator.next().b) {
                break;
            }
            selectedIndex++;
        }
        // -1 becomes null so that the fallback path below is taken.
        Integer foundIndex = selectedIndex;
        String fallback = null;
        if (selectedIndex < 0) {
            foundIndex = null;
        }
        // The not-found path opens three groups (at the top, here, and in the fallback branch) and
        // closes all three before returning.
        if (foundIndex == null) {
            composer.X(-2030032901);
            if (fallbackLabelRes == null) {
                composer.X(-2030015914);
            } else {
                composer.X(-2030015913);
                fallback = z22.Q(fallbackLabelRes.intValue(), composer);
            }
            composer.p(false);
            // A null fallback, which comes from a null fallbackLabelRes, turns into an empty
            // label.
            String label = fallback == null ? "" : fallback;
            composer.p(false);
            composer.p(false);
            return label;
        }
        // In the found path this group is closed at once, and the function's own group closes
        // after trackLabel returns.
        composer.X(-758223422);
        composer.p(false);
        int index = foundIndex;
        // For tracks flagged false, true, false, index is 1. trackLabel then yields the track's
        // name, the fallback string, or the default label numbered 2.
        String label = trackLabel(tracks.get(index), index, fallbackLabelRes, composer);
        composer.p(false);
        return label;
    }

    /**
     * Shows xr4.a with content that holds host. onBack is checked and stored in the scope object
     * but is not used in the drawn body.
     */
    public static final void contentContainer(w75 host, Function0 onBack, pj1 composer, int changed) {
        // Calling getClass on a null host or onBack throws NullPointerException before any group
        // is opened.
        host.getClass();
        onBack.getClass();
        composer.Y(1789719403);
        // Only host is probed; with changed 0 and an unchanged host, dirty is 2 and the mask test
        // makes O skip the body.
        int dirty = (composer.f(host) ? 4 : 2) | changed;
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            xr4.a(54, fb3.y(-864680165, new px4(host, (byte) 0), composer), composer, true);
        } else {
            composer.R();
        }
        hp3 scope = composer.r();
        if (scope != null) {
            scope.d = new tx4(host, onBack, changed, (byte) 0);
        }
    }

    /**
     * Builds the full screen: the player surface, the status text, the info card, and hint and
     * panel overlays that fade in and out. All of them share remembered visibility flags that the
     * key handler and the back handler update.
     */
    public static final void playerScreen(w75 host, pj1 composer, int changed) {
        bu centerAlignment = ep5.s;
        composer.Y(-1910174204);
        int dirty = changed | (composer.f(host) ? 4 : 2);
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            cg0 localContext = m9.b;
            // app and factoryApp are looked up separately from the same context; ny4 receives the
            // second one along with host.
            NuviaApp app = j32.p((Context) composer.j(localContext));
            NuviaApp factoryApp = j32.p((Context) composer.j(localContext));
            ny4 viewModelFactory = new ny4(factoryApp, host, (byte) 0);
            m65 storeOwner = vd2.a(composer);
            // A missing store owner makes mn.k get the message and the function return before any
            // scope object is stored.
            if (storeOwner == null) {
                mn.k("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            KClass viewModelClass = Reflection.getOrCreateKotlinClass(NuviaPlaybackController.class);
            a80 initializers = new a80((byte) 1);
            initializers.b(Reflection.getOrCreateKotlinClass(NuviaPlaybackController.class), viewModelFactory);
            // The controller comes from a32.z using the ny4 factory registered for
            // NuviaPlaybackController.
            NuviaPlaybackController controller = (NuviaPlaybackController) a32.z(viewModelClass, storeOwner, initializers.c(), f32.u(storeOwner), composer);
            // playerState is read with getValue wherever the current status, channel or flags are
            // needed, so each read uses the latest state.
            ky2 playerState = z22.t(controller.stateHolder, composer, 3);
            // The owner read from the composer is one of the keys of the yx4 effect below.
            f4 localOwner = (f4) composer.j(gg2.a);
            Channel channel = ((PlaybackState) playerState.getValue()).getCurrentChannel();
            String channelKey;
            if (channel != null) {
                // A null channel gives a null key, so the effect is keyed on null until a channel
                // is set.
                channelKey = channel.getClientId();
            } else {
                channelKey = null;
            }
            // yx4 is rebuilt when the owner instance, the channel's client id or the controller
            // changes; py.c keys it on the owner and the client id.
            boolean ownerKeysChanged = composer.h(localOwner) | composer.f(channelKey) | composer.h(controller);
            Object ownerEffect = composer.L();
            lp5 emptySlot = bf0.a;
            if (ownerKeysChanged || ownerEffect == emptySlot) {
                ownerEffect = new yx4((byte) 0, localOwner, controller, channelKey);
                composer.g0(ownerEffect);
            }
            py.c(localOwner, channelKey, (Function1) ownerEffect, composer);
            // Collects the settings store's c flow with an empty list as its first value; the
            // result goes to hy4 for the channel list content.
            ky2 settings = z22.s(app.getSettingsStore().c, CollectionsKt.emptyList(), composer, 48, 6);
            // The channel list flag starts false, is stored once and is shared with the key
            // handler, the back handler, the overlay focus effect and the list panel.
            Object rememberedListVisible = composer.L();
            if (rememberedListVisible == emptySlot) {
                rememberedListVisible = a32.p(Boolean.FALSE);
                composer.g0(rememberedListVisible);
            }
            ky2 channelListVisible = (ky2) rememberedListVisible;
            Object rememberedControlsVisible = composer.L();
            if (rememberedControlsVisible == emptySlot) {
                rememberedControlsVisible = a32.p(Boolean.FALSE);
                composer.g0(rememberedControlsVisible);
            }
            ky2 controlsVisible = (ky2) rememberedControlsVisible;
            // An ib3 starting at 0. Its h value is a key of the info effect, and the key handler
            // holds the same object.
            Object rememberedInfoCounter = composer.L();
            if (rememberedInfoCounter == emptySlot) {
                rememberedInfoCounter = new ib3(0);
                composer.g0(rememberedInfoCounter);
            }
            ib3 infoCounter = (ib3) rememberedInfoCounter;
            // Starts false and is passed only to the key handler oy4.
            Object rememberedKeyPressed = composer.L();
            if (rememberedKeyPressed == emptySlot) {
                rememberedKeyPressed = a32.p(Boolean.FALSE);
                composer.g0(rememberedKeyPressed);
            }
            ky2 keyPressedState = (ky2) rememberedKeyPressed;
            // The info flag starts true, so the info overlay is shown on first composition. It is
            // held as ag4 and only read here.
            Object rememberedInfoVisible = composer.L();
            if (rememberedInfoVisible == emptySlot) {
                rememberedInfoVisible = a32.p(Boolean.TRUE);
                composer.g0(rememberedInfoVisible);
            }
            ag4 infoVisible = (ky2) rememberedInfoVisible;
            Object rememberedFocus = composer.L();
            if (rememberedFocus == emptySlot) {
                rememberedFocus = new ie1();
                composer.g0(rememberedFocus);
            }
            ie1 focusRequester = (ie1) rememberedFocus;
            // y32.c receives the state's keepScreenOn flag on every composition.
            y32.c(((PlaybackState) playerState.getValue()).getKeepScreenOn(), composer, 0);
            String channelId = ((PlaybackState) playerState.getValue()).getClientId();
            // The info effect restarts when the channel id, the counter value or the playing flag
            // changes. ix4 gets the info flag and the state.
            Integer infoTrigger = infoCounter.h();
            PlaybackStatus status = ((PlaybackState) playerState.getValue()).getStatus();
            PlayingStatus playingStatus = PlayingStatus.INSTANCE;
            Boolean isPlaying = Intrinsics.areEqual(status, playingStatus);
            boolean stateChanged = composer.f(playerState);
            Object infoEffect = composer.L();
            if (stateChanged || infoEffect == emptySlot) {
                infoEffect = new ix4(infoVisible, playerState, null, (byte) 2);
                composer.g0(infoEffect);
            }
            py.f(channelId, infoTrigger, isPlaying, (Function2) infoEffect, composer);
            Boolean listShown = (Boolean) channelListVisible.getValue();
            Boolean controlsShown = (Boolean) controlsVisible.getValue();
            // Keyed on both visibility flags, so opening or closing either panel reruns ck0 with
            // the shared focus requester.
            Object overlayFocusEffect = composer.L();
            if (overlayFocusEffect == emptySlot) {
                overlayFocusEffect = new ck0(channelListVisible, controlsVisible, focusRequester, null, (byte) 3);
                composer.g0(overlayFocusEffect);
            }
            py.e(listShown, controlsShown, (Function2) overlayFocusEffect, composer);
            su2 baseModifier = su2.b;
            // The root modifier fills the screen, paints a background and attaches the focus
            // requester, which ck0 also holds.
            vu2 rootModifier = sc5.G(bh0.o(tb4.b(baseModifier, 1.0F), -72057594037927936L, wo0.i), focusRequester);
            // oy4 is rebuilt when the state or the controller changes. It holds both panel flags,
            // the key-pressed flag, the state and the info counter.
            boolean keyHandlerChanged = composer.f(playerState) | composer.h(controller);
            Object keyHandler = composer.L();
            if (keyHandlerChanged || keyHandler == emptySlot) {
                oy4 keyEventHandler = new oy4(controller, channelListVisible, controlsVisible, keyPressedState, playerState, infoCounter);
                composer.g0(keyEventHandler);
                keyHandler = keyEventHandler;
            }
            // The key handler wraps the root modifier, so key events reach oy4 before the back
            // handler added next.
            vu2 keyModifier = tb3.x(rootModifier, (Function1) keyHandler);
            // The back handler is enabled only while either panel is open, and ut4 holds both
            // flags.
            boolean overlayOpen = (Boolean) channelListVisible.getValue() || (Boolean) controlsVisible.getValue();
            Object rememberedCloseOverlays = composer.L();
            if (rememberedCloseOverlays == emptySlot) {
                rememberedCloseOverlays = new ut4(channelListVisible, controlsVisible, (byte) 1);
                composer.g0(rememberedCloseOverlays);
            }
            Function0 closeOverlays = (Function0) rememberedCloseOverlays;
            // kg5.Y wraps the whole modifier chain before the box node is emitted with policy
            // ep5.o.
            vu2 boxModifier = kg5.Y(tb3.w(keyModifier, new gx4(overlayOpen, closeOverlays)), null, 3);
            ei2 boxPolicy = rw.c(ep5.o, false);
            int keyHash = Long.hashCode(composer.U);
            hd3 localMap = composer.l();
            vu2 materialized = ci5.R(composer, boxModifier);
            ve0.c.getClass();
            composer.a0();
            boolean inserting = composer.T;
            y41 nodeFactory = s42.e0;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            td0 setMeasurePolicy = ep5.N;
            h32.S(setMeasurePolicy, composer, boxPolicy);
            td0 setCompositionLocals = ep5.M;
            h32.S(setCompositionLocals, composer, localMap);
            Integer compositeKey = keyHash;
            td0 setCompositeKeyHash = ep5.O;
            h32.S(setCompositeKeyHash, composer, compositeKey);
            h32.R(composer);
            td0 setModifier = ep5.L;
            h32.S(setModifier, composer, materialized);
            qg3 player = controller.player;
            vu2 fillModifier = tb4.b(baseModifier, 1.0F);
            ag0 resizeMode = ti0.a;
            // The player surface fills the box and is drawn first, so every overlay below sits on
            // top of it.
            wo0.b(player, fillModifier, 0, resizeMode, null, composer, 3120);
            // statusText may be null; statusText and currentStatus together choose the branch
            // below.
            String statusText = y32.T(((PlaybackState) playerState.getValue()).getStatus(), composer);
            eg3 currentStatus = ((PlaybackState) playerState.getValue()).getStatus();
            // The statuses LoadingStatus, wf3 and dg3 use y32.a. Any other non-playing status with a text
            // shows that text in a centered column, and the playing status shows nothing.
            if (!(currentStatus instanceof LoadingStatus) && !(currentStatus instanceof wf3) && !(currentStatus instanceof dg3)) {
                // A non-playing status with a null text shows nothing, the same as the playing
                // status.
                if (!Intrinsics.areEqual(((PlaybackState) playerState.getValue()).getStatus(), playingStatus) && statusText != null) {
                    composer.X(-1535677701);
                    vu2 statusModifier = cx.a(baseModifier, centerAlignment);
                    zt centerHorizontally = ep5.A;
                    tb0 statusPolicy = rb0.a(qr.e, centerHorizontally, composer, 48);
                    int statusKeyHash = Long.hashCode(composer.U);
                    hd3 statusLocalMap = composer.l();
                    vu2 statusMaterialized = ci5.R(composer, statusModifier);
                    composer.a0();
                    if (composer.T) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    h32.S(setMeasurePolicy, composer, statusPolicy);
                    h32.S(setCompositionLocals, composer, statusLocalMap);
                    yj3.o(statusKeyHash, composer, setCompositeKeyHash, composer);
                    h32.S(setModifier, composer, statusMaterialized);
                    // Drawn inside a column centered in the box, with the same text style for
                    // every status that reaches this branch.
                    vq4.b(statusText, null, -4294967296L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((nz4) composer.j(pz4.a)).f,
                            composer, 384, 0, 65530);
                    // The extra hint appears only for the ErrorStatus status.
                    if (Intrinsics.areEqual(((PlaybackState) playerState.getValue()).getStatus(), ErrorStatus.INSTANCE)) {
                        composer.X(984705528);
                        vq4.b(z22.Q(R.string.playback_failed_hint, composer), null, xa0.b(0.7F, -4294967296L), 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                        composer.p(false);
                    } else {
                        composer.X(984831419);
                        composer.p(false);
                    }
                    composer.p(true);
                    composer.p(false);
                } else {
                    composer.X(-360930908);
                    composer.p(false);
                }
            } else {
                // For these three statuses y32.a draws the text centered in the box, even when it
                // is null.
                composer.X(-1535682250);
                y32.a(statusText, cx.a(baseModifier, centerAlignment), 0L, composer, 0);
                composer.p(false);
            }
            // The info overlay only shows while no other overlay is open
            boolean showInfo;
            if ((Boolean) infoVisible.getValue() && !(Boolean) channelListVisible.getValue() && !(Boolean) controlsVisible.getValue()) {
                showInfo = true;
            } else {
                showInfo = false;
            }
            // The info card fades in and out with b51.b and b51.c. d85 holds the state for its
            // content.
            h51 fadeIn = b51.b(null, 0.0F, 3);
            m71 fadeOut = b51.c(null, 0.0F, 3);
            wy4.c(showInfo, cx.a(baseModifier, ep5.v), fadeIn, fadeOut, null, fb3.y(-501764890, new d85(playerState, (byte) 2), composer), composer, 200064, 16);
            // The enter and exit specs are stored once, so the same objects are reused on every
            // composition.
            Object rememberedControlsHintEnter = composer.L();
            if (rememberedControlsHintEnter == emptySlot) {
                rememberedControlsHintEnter = new by4((byte) 2);
                composer.g0(rememberedControlsHintEnter);
            }
            // The controls hint combines by4 mode 2 with a fade in, and hp4 mode 25 with a fade
            // out.
            h51 controlsHintEnter = b51.f((Function1) rememberedControlsHintEnter).a(b51.b(null, 0.0F, 3));
            Object rememberedControlsHintExit = composer.L();
            if (rememberedControlsHintExit == emptySlot) {
                rememberedControlsHintExit = new hp4((byte) 25);
                composer.g0(rememberedControlsHintExit);
            }
            m71 controlsHintExit = b51.g((Function1) rememberedControlsHintExit).a(b51.c(null, 0.0F, 3));
            // The controls hint and the controls panel share this alignment, so the panel appears
            // where the hint was.
            bu controlsAlignment = ep5.r;
            wy4.c(showInfo, cx.a(baseModifier, controlsAlignment), controlsHintEnter, controlsHintExit, null, qr.h, composer, 200064, 16);
            // The list hint and the list panel both use by4 mode 1 for entering and exiting.
            Object rememberedListHintEnter = composer.L();
            if (rememberedListHintEnter == emptySlot) {
                rememberedListHintEnter = new by4((byte) 1);
                composer.g0(rememberedListHintEnter);
            }
            h51 listHintEnter = b51.f((Function1) rememberedListHintEnter).a(b51.b(null, 0.0F, 3));
            Object rememberedListHintExit = composer.L();
            if (rememberedListHintExit == emptySlot) {
                rememberedListHintExit = new by4((byte) 1);
                composer.g0(rememberedListHintExit);
            }
            m71 listHintExit = b51.g((Function1) rememberedListHintExit).a(b51.c(null, 0.0F, 3));
            bu listAlignment = ep5.t;
            wy4.c(showInfo, cx.a(baseModifier, listAlignment), listHintEnter, listHintExit, null, qr.i, composer, 200064, 16);
            // The controls panel shows while controlsVisible is true. u50 gets the state, the
            // controller and the flag.
            boolean controlsOpen = (Boolean) controlsVisible.getValue();
            Object rememberedControlsEnter = composer.L();
            if (rememberedControlsEnter == emptySlot) {
                rememberedControlsEnter = new hp4((byte) 26);
                composer.g0(rememberedControlsEnter);
            }
            h51 controlsEnter = b51.f((Function1) rememberedControlsEnter).a(b51.b(null, 0.0F, 3));
            Object rememberedControlsExit = composer.L();
            if (rememberedControlsExit == emptySlot) {
                rememberedControlsExit = new hp4((byte) 27);
                composer.g0(rememberedControlsExit);
            }
            m71 controlsExit = b51.g((Function1) rememberedControlsExit).a(b51.c(null, 0.0F, 3));
            // The enter spec uses hp4 mode 26 and the exit spec uses mode 27, each combined with a
            // fade.
            wy4.c(controlsOpen, cx.a(baseModifier, controlsAlignment), controlsEnter, controlsExit, null, fb3.y(-1000215027, new u50(playerState, controller, controlsVisible, (byte) 5), composer),
                    composer, 200064, 16);
            // The list panel shows while channelListVisible is true and uses listAlignment, which
            // its hint also uses.
            boolean listOpen = (Boolean) channelListVisible.getValue();
            Object rememberedListEnter = composer.L();
            if (rememberedListEnter == emptySlot) {
                rememberedListEnter = new by4((byte) 1);
                composer.g0(rememberedListEnter);
            }
            h51 listEnter = b51.f((Function1) rememberedListEnter).a(b51.b(null, 0.0F, 3));
            Object rememberedListExit = composer.L();
            if (rememberedListExit == emptySlot) {
                rememberedListExit = new by4((byte) 1);
                composer.g0(rememberedListExit);
            }
            m71 listExit = b51.g((Function1) rememberedListExit).a(b51.c(null, 0.0F, 3));
            // hy4 holds the app, the controller, the state, the collected settings and the list
            // flag.
            wy4.c(listOpen, cx.a(baseModifier, listAlignment), listEnter, listExit, null, fb3.y(-1215044180, new hy4(app, controller, playerState, settings, channelListVisible), composer), composer,
                    200064, 16);
            // Closes the box node that holds the player and every overlay.
            composer.p(true);
        } else {
            composer.R();
        }
        hp3 scope = composer.r();
        if (scope != null) {
            // px4 receives host and the original changed value.
            scope.d = new px4(host, changed);
        }
    }

    /**
     * Adds one item per track to listScope through i82.h0. Each item is built by cy4 with the
     * track list, the fallback resource, the index to focus and the selection callback.
     */
    public static final void trackList(i82 listScope, List<mu4> tracks, Integer fallbackLabelRes, ie1 focusRequester, Function1 onSelect) {
        Iterator<mu4> iterator = tracks.iterator();
        int selectedIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                selectedIndex = -1;
                break;
            }
            if (iterator.next().b) {
                break;
            }
            selectedIndex++;
        }
        // With no flagged track the focus goes to index 0. An empty list also gives 0, and zero
        // items are added.
        int focusIndex = selectedIndex < 0 ? 0 : selectedIndex;
        int size = tracks.size();
        // cy4 holds the whole list, so each item can look up its track by position.
        cy4 itemContent = new cy4(tracks, fallbackLabelRes, focusIndex, focusRequester, onSelect);
        // The item content is wrapped in od0 with a fixed key and true before it is added size
        // times.
        i82.h0(listScope, size, new od0(180496131, true, itemContent));
    }

    /**
     * Returns the track's name a, or the fallback string when a is null, or the numbered default
     * when both are missing.
     */
    public static final String trackLabel(mu4 track, int index, Integer fallbackLabelRes, pj1 composer) {
        String label = track.a;
        // The null-name path opens two groups and closes both; the non-null path opens one. The
        // p(false) after the branch closes the outer group in either case.
        if (label == null) {
            composer.X(-589679198);
            if (fallbackLabelRes == null) {
                composer.X(-589679199);
                composer.p(false);
                label = null;
            } else {
                composer.X(-589679198);
                label = z22.Q(fallbackLabelRes.intValue(), composer);
                composer.p(false);
            }
        } else {
            composer.X(1782092571);
        }
        composer.p(false);
        // A label that is still null here means a was null and no fallback resource was given.
        if (label == null) {
            composer.X(1782094391);
            // The number is one-based: the track at index 0 is labelled with 1.
            label = z22.R(R.string.track_default, new Object[]{index + 1}, composer);
        } else {
            composer.X(1782092624);
        }
        // Closes whichever group opened for the default label check, so the caller's groups stay
        // balanced.
        composer.p(false);
        return label;
    }
}
