/*
 * Hosts the app's single content view and handles window-level work around it: edge-to-edge system
 * bars, deep links, picture-in-picture and a hidden key sequence that opens a server picker in
 * developer mode. onCreate installs the system-bar helper before calling super, parses the launch
 * intent, then reuses or creates the content host view. onNewIntent sends later intents through
 * the same deep-link parser. The shared viewModel receives the parsed version segment and the
 * picture-in-picture state, and its keysDisabled flag gates key tracking.
 * updatePictureInPictureParams sets pipSupported, which onUserLeaveHint reads on older API levels.
 */
package lol.jns.nuvia;

import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.List;

import kotlin.collections.ArrayDeque;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.Apps;
import unnamed.AppContent;
import unnamed.BarStyle;
import unnamed.BaseActivity;
import unnamed.ContentDefaults;
import unnamed.ContentHostView;
import unnamed.ContentLambda;
import unnamed.ContextReadyListener;
import unnamed.DarkModeCheck;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.LifecycleOwners;
import unnamed.MainState;
import unnamed.SavedStateOwners;
import unnamed.ServerSelectListener;
import unnamed.StateSaver;
import unnamed.SystemBarsApi26;
import unnamed.SystemBarsApi28;
import unnamed.SystemBarsApi29;
import unnamed.SystemBarsApi30;
import unnamed.SystemBarsApi35;
import unnamed.SystemBarsApplier;
import unnamed.SystemBarsBase;
import unnamed.SystemBarsCache;
import unnamed.SystemBarsSetup;
import unnamed.SystemBarsView;
import unnamed.ViewModelStoreOwners;

public final class MainActivity extends BaseActivity {

    public static final int STABLE = 0;

    /**
     * Set only by updatePictureInPictureParams and false until then, so onUserLeaveHint does
     * nothing before the first call.
     */
    public boolean pipSupported;
    /**
     * Elapsed-realtime time of the last key that belonged to the sequence, compared against the
     * two-second timeout.
     */
    public long lastKeyTime;
    public int counter;
    public long timestamp;
    public final MainState viewModel;
    /**
     * Sliding window that holds at most keySequence.size() recent matching key codes.
     */
    public final ArrayDeque<Integer> keyBuffer;
    public final List keySequence;

    public MainActivity() {
        super();
        // Registers a saved-state provider under the key the AppCompat library uses, on the
        // stateController's registry, during construction and before any state is restored.
        this.stateController.registry.registerProvider("androidx:appcompat", new StateSaver(this));
        this.addContextListener(new ContextReadyListener(this));
        this.viewModel = new MainState(this);
        this.keyBuffer = new ArrayDeque<>();
        // D-pad key codes: up, up, down, down, left, right, left, right
        this.keySequence = ArraysKt.asList(new Integer[]{19, 19, 20, 20, 21, 22, 21, 22});
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-up events (action 1) are tracked, and only while viewModel has keys enabled and
        // developer mode is on. Every other event goes straight to super.
        if (!this.viewModel.keysDisabled && Apps.of(this).isDeveloperMode() && event.getAction() == 1) {
            long now = SystemClock.elapsedRealtime();
            // Boxed so that contains compares it against the Integer elements of keySequence.
            Integer keyCode = event.getKeyCode();
            // A foreign key or a pause longer than two seconds restarts the sequence
            if (!this.keySequence.contains(keyCode) || now - this.lastKeyTime > 2000L) {
                this.keyBuffer.clear();
            }

            if (this.keySequence.contains(event.getKeyCode())) {
                this.lastKeyTime = now;
                this.keyBuffer.addLast(event.getKeyCode());
                // Caps the window at eight entries by dropping the oldest after a ninth key. For
                // example, up, up, up, down, down, left, right, left, right still ends with the
                // buffer equal to the sequence.
                if (this.keyBuffer.size() > this.keySequence.size()) {
                    this.keyBuffer.removeFirst();
                }

                // Compares a snapshot list with the sequence. On a match the buffer is reset and
                // the event is consumed, so super never receives the final key.
                if (CollectionsKt.toList(this.keyBuffer).equals(this.keySequence)) {
                    this.keyBuffer.clear();
                    this.showServerDialog();
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Two bar styles, passed to SystemBarsApplier as the light and dark scrims; their numeric
        // values are used exactly as given.
        DarkModeCheck lightCheck = new DarkModeCheck((byte) 22);
        BarStyle lightScrim = new BarStyle(0, 0, lightCheck);
        DarkModeCheck darkCheck = new DarkModeCheck((byte) 22);
        BarStyle darkScrim = new BarStyle(-419430401, -2145707237, darkCheck);
        View decorView = this.getWindow().getDecorView();
        // The per-API implementation is chosen once and cached in SystemBarsCache.instance for
        // later activities. The branches take the highest threshold the device meets, so API 33
        // gets SystemBarsApi30 and API 25 gets SystemBarsBase.
        SystemBarsSetup edgeToEdgeCallback = SystemBarsCache.instance;
        if (edgeToEdgeCallback == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) {
                edgeToEdgeCallback = new SystemBarsApi35();
            } else if (sdk >= 30) {
                edgeToEdgeCallback = new SystemBarsApi30();
            } else if (sdk >= 29) {
                edgeToEdgeCallback = new SystemBarsApi29();
            } else if (sdk >= 28) {
                edgeToEdgeCallback = new SystemBarsApi28();
            } else if (sdk >= 26) {
                edgeToEdgeCallback = new SystemBarsApi26();
            } else {
                edgeToEdgeCallback = new SystemBarsBase();
            }
            SystemBarsCache.instance = edgeToEdgeCallback;
        }

        SystemBarsApplier edgeToEdge = new SystemBarsApplier(edgeToEdgeCallback, lightScrim, darkScrim, this, decorView);
        ViewGroup parent = (ViewGroup) decorView;
        int index = 0;
        // Add the helper view only once, unless a tagged one is already attached
        while (true) {
            if (index >= parent.getChildCount()) {
                Context context = parent.getContext();
                View edgeToEdgeView = new SystemBarsView(edgeToEdge, context);
                edgeToEdgeView.setTag(edgeToEdgeCallback);
                edgeToEdgeView.setVisibility(8);
                edgeToEdgeView.setWillNotDraw(true);
                parent.addView(edgeToEdgeView);
                break;
            }
            int next = index + 1;
            View child = parent.getChildAt(index);
            // getChildAt returns null only for an out-of-range index, which can happen here only
            // if the child list changes during the scan.
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (child.getTag() instanceof SystemBarsSetup) {
                break;
            }
            index = next;
        }

        // Bars and cutout mode are applied before super.onCreate and before any content is set.
        edgeToEdge.run();
        Window window = this.getWindow();
        edgeToEdgeCallback.applyCutoutMode(window);
        super.onCreate(savedInstanceState);
        // Only the launch intent is parsed here; intents that arrive later come through
        // onNewIntent.
        this.handleDeepLink(this.getIntent());
        // Developer mode is read once at creation and fixed in AppContent for this activity
        // instance.
        boolean developerMode = Apps.of(this).isDeveloperMode();
        AppContent appContent = new AppContent(this, developerMode);
        ContentLambda content = new ContentLambda(48574069, true, appContent);
        ViewGroup.LayoutParams layoutParams = ContentDefaults.LAYOUT_PARAMS;
        View oldContent = ((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ContentHostView existingView;
        if (oldContent instanceof ContentHostView) {
            existingView = (ContentHostView) oldContent;
        } else {
            existingView = null;
        }

        // An existing host view in the content frame only has its content swapped. The owner tags
        // and setContentView below are skipped because that view is already attached.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
            return;
        }

        ContentHostView composeView = new ContentHostView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(content);
        View contentDecorView = this.getWindow().getDecorView();
        // Each owner tag is set on the decor view only when the lookup finds none, and this
        // happens before setContentView attaches the host view. The host view can then resolve
        // this activity as its lifecycle, ViewModel store and saved-state owner.
        if (LifecycleOwners.find(contentDecorView) == null) {
            contentDecorView.setTag(R.id.view_tree_lifecycle_owner, this);
        }

        if (ViewModelStoreOwners.find(contentDecorView) == null) {
            contentDecorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }

        if (SavedStateOwners.find(contentDecorView) == null) {
            contentDecorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }

        this.setContentView(composeView, ContentDefaults.LAYOUT_PARAMS);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.handleDeepLink(intent);
    }

    /**
     * Accepts a data URI whose first path segment is ver and which has at least one more segment.
     * For example, path /ver/2.1 posts "2.1" to viewModel.pendingVersion and ignores any further
     * segments. A null intent, missing data or any other path does nothing.
     */
    public final void handleDeepLink(Intent intent) {
        Uri uri;
        if (intent != null && (uri = intent.getData()) != null) {
            List<String> segments = uri.getPathSegments();
            if (segments.size() >= 2 && Intrinsics.areEqual(segments.get(0), "ver")) {
                this.viewModel.pendingVersion.post(segments.get(1));
            }
        }

    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (this.pipSupported) {
            int sdk = Build.VERSION.SDK_INT;
            // From API 31 on, auto-enter handles picture-in-picture
            if (26 <= sdk && sdk < 31) {
                try {
                    this.enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(new Rational(16, 9)).build());
                } catch (Throwable ignored) {
                }
            }
        }

    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Mirrors the current mode into viewModel.pipMode for the content to observe.
        this.viewModel.pipMode.setValue(isInPictureInPictureMode);
    }

    public final void updatePictureInPictureParams(boolean startPip) {
        // True only when the caller asks for it and the device reports the picture_in_picture
        // feature, so passing false turns off both manual and automatic entry.
        this.pipSupported = startPip && this.getPackageManager().hasSystemFeature("android.software.picture_in_picture");
        // On API 31 and later, the same flag toggles auto-enter in the activity's params. Below 31
        // nothing is pushed here, and onUserLeaveHint uses the flag instead.
        if (Build.VERSION.SDK_INT >= 31) {
            PictureInPictureParams params = new PictureInPictureParams.Builder().setAspectRatio(new Rational(16, 9)).setAutoEnterEnabled(this.pipSupported).setSeamlessResizeEnabled(true).build();
            this.setPictureInPictureParams(params);
        }

    }

    /**
     * Builds a single-choice list of the two server addresses with the current backend URL
     * checked. indexOf returns -1 when the stored URL matches neither entry. ServerSelectListener
     * receives the array and this activity to act on the selection.
     */
    public final void showServerDialog() {
        String[] servers = {"https://backend.example", "https://beta.backend.example"};
        DialogBuilder builder = new DialogBuilder(this, (byte) 0);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Modo desarrollador";
        CharSequence[] items = (CharSequence[]) servers;
        int checkedItem = ArraysKt.indexOf(servers, Apps.of(this).getBackendUrl());
        ServerSelectListener listener = new ServerSelectListener(servers, this);
        params.items = items;
        params.onClickListener = listener;
        params.checkedItem = checkedItem;
        params.singleChoice = true;
        params.negativeButtonText = "Cerrar";
        builder.create().show();
    }
}
