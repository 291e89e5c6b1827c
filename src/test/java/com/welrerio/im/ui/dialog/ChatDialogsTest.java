/*
 * Robolectric tests of the dialogs opened from a customer-service chat. @Before starts a
 * LocalGateway, signs the user in to an IMServer, receives one message and opens ChatActivity on
 * that conversation. @After destroys the screen if it is still open, then clears the gateway,
 * quits, and closes both servers. Each test first sets the gateway's answers with answer(), opens
 * a dialog and waits for its content. It then lays the dialog out with layOut, checks view
 * positions with at and onScreen, and taps through Touch.tap as a finger would. The remaining
 * tests cover a clue dialog closed early, a chat closed right after its input is cleared, and
 * pre-chosen feedback labels.
 */
package com.welrerio.im.ui.dialog;

import static com.welrerio.im.IMTests.await;
import static com.welrerio.im.IMTests.quit;
import static com.welrerio.im.IMTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
import com.welrerio.common.ShadowMMKV;
import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.action.body.ClueActionBody;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedback;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedbackBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.standin.IMServer;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.ChatActivityRouter;
import com.welrerio.im.ui.event.LinkSpanClickEvent;
import com.welrerio.im.ui.widget.SmartFeedbackDialog;
import com.bridalix.arch.dialog.MXLoadingDialog;
import com.bridalix.arch.utils.AppSettings;
import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dialogs the customer-service chat opens, against a local server's answers, laid out at the
 * foot of a 1080x1920 window and tapped as a finger taps: the clue dialog of a xiansuotankuang link,
 * the smart reply's feedback dialog and the session history of a merged-history row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ChatDialogsTest {
    // The envelope's opening. answer appends the data and a closing brace, so "[]" becomes
    // {"code":0,"success":true,"data":[]}.
    private static final String OK = "{\"code\":0,\"success\":true,\"data\":";

    /** Each test's own user and service: the IM client keeps a user's last sequence past a test. */
    private static int runs;
    private final String user = "gail" + ++runs;
    private final String service = "hank" + runs;
    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer gateway;
    private IMServer im;
    private ActivityController<ChatActivity> screen;
    private ChatActivity chat;

    @Before
    public void openTheChat() throws Exception {
        gateway = LocalGateway.start(app);
        // With no arguments every request gets 404 until a test sets its own answers. This must
        // follow LocalGateway.start, since it sets the dispatcher on gateway.
        answer();
        AppSettings.setUserId(user);
        im = new IMServer();
        signIn(app, im, user);
        im.send(service, 0, user, 0, MessageFactory.newTextMessage(user, 0, 0, "my coat?").getPayload());
        await(() -> DBServiceRouter.get().getConversationService().getConversationByChatId(service) != null);
        ChatActivityRouter.builder().chatId(service).build().start(app);
        screen = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        chat = screen.get();
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) {
            // A test that has already closed the screen sets screen to null, so it is not
            // destroyed twice.
            screen.pause().stop().destroy();
        }
        LocalGateway.clear();
        quit();
        im.close();
        gateway.shutdown();
    }

    /** Answers each path that ends in one of the given paths with the data after it. */
    private void answer(String... pathsAndData) {
        // setDispatcher replaces any earlier answers, so a test's own call overrides the empty one
        // from openTheChat.
        gateway.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Arguments come in pairs: even index is a path, the next is its data, and the
                // first match wins. encodedPath has no query, so "/robot/queryClueConfig" matches
                // whatever follows the ?.
                for (int i = 0; i < pathsAndData.length; i += 2) {
                    if (LocalGateway.url(request).encodedPath().endsWith(pathsAndData[i])) {
                        return new MockResponse().setBody(OK + pathsAndData[i + 1] + "}");
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** Lays the dialog's window out at the foot of a 1080x1920 window, as high as it asks to be. */
    private static View layOut(DialogFragment dialog) {
        View root = dialog.requireDialog().getWindow().getDecorView();
        // A positive window height means the dialog asked for a fixed height. It is then measured
        // at exactly 1920 / 4 * 3 = 1440 px; otherwise it wraps its content up to 1920.
        int height = dialog.requireDialog().getWindow().getAttributes().height;
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), height > 0
                ? View.MeasureSpec.makeMeasureSpec(1920 / 4 * 3, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Bottom-aligned: a 1440 px window gets top 480 and bottom 1920.
        root.layout(0, 1920 - root.getMeasuredHeight(), 1080, 1920);
        return root;
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        // Index 0 is x and index 1 is y, both in window coordinates.
        view.getLocationInWindow(at);
        return at;
    }

    /** Whether the view shows on the laid-out window, with a size, within the screen. */
    private static boolean onScreen(View view) {
        // The last clause keeps the view's bottom edge at or above 1920, the foot of the window.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at(view)[1] + view.getHeight() <= 1920;
    }

    private static void tap(View root, View view) {
        // The check comes first, so a tap never goes to a hidden, zero-size or off-screen view.
        assertTrue(onScreen(view));
        Touch.tap((ViewGroup) root, view);
    }

    @Test
    public void theClueDialogListsTheTabsProductAndSendsTheTappedOneIntoTheChat() throws Exception {
        // Config gives one active tab "商品" with a header row whose button reads "查看", plus a
        // footer button "跳过". The list holds one type-3 product.
        answer("/robot/queryClueConfig", "{\"modelTitle\":\"请选择咨询的商品\",\"modelFooter\":{\"text\":\"都不是？\","
                + "\"button\":{\"text\":\"跳过\",\"click\":\"rengongkefu\"}},\"tabs\":[{\"tabId\":7,\"tabName\":\"商品\","
                + "\"active\":true,\"tabHeader\":[{\"text\":\"最近浏览\",\"hint\":\"两天内\",\"button\":{\"text\":\"查看\"}}]}]}",
                "/clue/queryClueList", "{\"list\":[{\"type\":3,\"value\":{\"productName\":\"Wool coat\","
                + "\"productPrice\":\"129.00\",\"size\":\"M\"}}]}");
        // Runs the main-looper tasks due within the next second before the link is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The link target carries businessId B1 and type 3. The dialog it opens is looked up by
        // the tag "ChatActivity".
        chat.onLinkSpanClickEvent(new LinkSpanClickEvent("xiansuotankuang?businessId=B1&type=3"));
        chat.getSupportFragmentManager().executePendingTransactions();
        BaseConsultDialog dialog = (BaseConsultDialog) chat.getSupportFragmentManager().findFragmentByTag("ChatActivity");
        await(() -> dialog.getView() != null && dialog.requireView().<TextView>findViewById(R.id.tv_consult_title)
                .getText().length() > 0);
        View sheet = dialog.requireView();
        // The rows live in the first child fragment, so the test waits until that fragment exists
        // and has a view.
        await(() -> !dialog.getChildFragmentManager().getFragments().isEmpty()
                && dialog.getChildFragmentManager().getFragments().get(0).getView() != null);
        RecyclerView rows = dialog.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView);
        // Two items are the tab header row at child 0 and the product at child 1.
        await(() -> rows.getAdapter().getItemCount() == 2);
        View root = layOut(dialog);

        assertTrue(onScreen(sheet.findViewById(R.id.tv_consult_title)));
        assertTrue(onScreen(sheet.findViewById(R.id.close_btn)));
        TabLayout tabs = sheet.findViewById(R.id.tab_layout);
        assertEquals("商品", tabs.getTabAt(0).getText().toString());
        View head = rows.getChildAt(0);
        TextView look = head.findViewById(R.id.btn_operate);
        assertEquals("查看", look.getText().toString());
        // The "查看" button must start at or right of the header title's right edge, its x at least
        // the title's x plus width.
        assertTrue(onScreen(look) && at(look)[0] >= at(head.findViewById(R.id.tv_item_title))[0]
                + head.findViewById(R.id.tv_item_title).getWidth());
        View product = rows.getChildAt(1);
        View picture = product.findViewById(R.id.iv_product);
        TextView name = product.findViewById(R.id.tv_product_desc);
        assertEquals("Wool coat", name.getText().toString());
        assertTrue(onScreen(picture) && onScreen(name) && at(name)[0] >= at(picture)[0] + picture.getWidth());
        // The price shows and the product row stays under 600 px tall.
        assertTrue(onScreen(product.findViewById(R.id.tv_product_price)) && product.getHeight() < 600);
        TextView skip = sheet.findViewById(R.id.tv_operate);
        assertEquals("跳过", skip.getText().toString());
        // The skip button's top lies at or below the pager's bottom edge.
        assertTrue(onScreen(skip) && at(skip)[1] >= at(sheet.findViewById(R.id.pager))[1]
                + sheet.findViewById(R.id.pager).getHeight());

        // Tapping the product row dismisses the dialog, which nulls getDialog(). A stored message
        // of content type 100 with send state 1 must then appear in the chat.
        tap(root, product);
        await(() -> dialog.getDialog() == null);
        await(() -> DBServiceRouter.get().getMessageService().getMessageByChatId(service).stream()
                .anyMatch(m -> m.getContentType() == 100 && m.getSendState() == 1));
    }

    @Test
    public void anAfterSaleOrderTappedInTheClueDialogSendsItsOwnOrderNumber() throws Exception {
        // An after-sale tab with one type-2 item whose threeOrderNo is N301.
        answer("/robot/queryClueConfig", "{\"tabs\":[{\"tabId\":8,\"tabName\":\"售后\",\"active\":true}]}",
                "/clue/queryClueList", "{\"list\":[{\"type\":2,\"value\":{\"serviceNumber\":\"S1\","
                + "\"threeOrderId\":\"301\",\"threeOrderNo\":\"N301\"}}]}");
        // Opens the same dialog directly, with no link click, under the same tag.
        chat.showClueDialog(new ClueActionBody().setBusinessId("B1").setType("3"));
        chat.getSupportFragmentManager().executePendingTransactions();
        BaseConsultDialog dialog = (BaseConsultDialog) chat.getSupportFragmentManager().findFragmentByTag("ChatActivity");
        await(() -> dialog.getView() != null && !dialog.getChildFragmentManager().getFragments().isEmpty()
                && dialog.getChildFragmentManager().getFragments().get(0).getView() != null);
        RecyclerView rows = dialog.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1);
        layOut(dialog);
        // The click goes to llAfterOrderRoot inside the row. The sent body must carry the item's
        // own threeOrderNo, N301.
        rows.getChildAt(0).findViewById(R.id.llAfterOrderRoot).performClick();
        await(() -> DBServiceRouter.get().getMessageService().getMessageByChatId(service).stream()
                .anyMatch(m -> m.getContentType() == 100 && m.getBody().contains("\"threeOrderNo\":\"N301\"")));
    }

    @Test
    public void aClueDialogClosedBeforeItsTabsArriveLeavesTheChatRunning() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // No answers are set here, so the dialog's requests get 404 while it is closed
            // straight away.
            chat.showClueDialog(new ClueActionBody().setBusinessId("B1").setType("3"));
            chat.getSupportFragmentManager().executePendingTransactions();
            ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("ChatActivity")).dismiss();
            chat.getSupportFragmentManager().executePendingTransactions();
            // getShownDialogs lists every dialog shown so far, so this waits until no loading
            // dialog is still showing.
            await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof MXLoadingDialog && d.isShowing()));
            // Comparing toString puts any caught RxJava error into the failure message.
            assertEquals("[]", crashes.toString());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void aChatLeftJustAfterItsInputIsClearedClosesQuietly() throws Exception {
        EditText input = chat.findViewById(R.id.editText);
        // Typing and then clearing starts the input's timed pause with an empty text.
        input.setText("coat");
        input.setText("");
        // The input's half-second pause ends while the screen is open: hiding the suggestions waits on the main thread.
        Thread.sleep(1000);
        // The screen is destroyed before the posted task runs. There is no assertion: the test
        // passes when closing and idle() throw nothing.
        screen.pause().stop().destroy();
        // Null tells tearDown the screen is already destroyed.
        screen = null;
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLabelChosenBeforeTheFeedbackDialogOpensCannotBeUnchosenThere() throws Exception {
        SmartFeedback chosen = new SmartFeedback("too slow");
        // validity true marks this label as chosen before the dialog opens.
        chosen.validity = true;
        MChatMessage message = new MChatMessage();
        message.setBody(new SmartFeedbackBody(Arrays.asList(chosen, new SmartFeedback("wrong answer"))));
        SmartFeedbackDialog dialog = SmartFeedbackDialog.Companion.getInstance(message);
        dialog.show(chat.getSupportFragmentManager(), SmartFeedbackDialog.TAG);
        chat.getSupportFragmentManager().executePendingTransactions();
        ViewGroup labels = dialog.requireView().findViewById(R.id.msg_smart_bot_dissatisfaction_label_layout);
        View root = layOut(dialog);
        // Labels appear in list order: child 0 is the pre-chosen one, child 1 the other.
        CheckedTextView locked = (CheckedTextView) labels.getChildAt(0);
        CheckedTextView free = (CheckedTextView) labels.getChildAt(1);
        tap(root, locked);
        tap(root, free);
        // After one tap each, the chosen label stays checked and the other becomes checked.
        assertTrue(locked.isChecked());
        assertTrue(free.isChecked());
    }

    @Test
    public void theHistoryListsTheSessionsMessagesAndGoesOnConsulting() throws Exception {
        // The service's own text message is sent Base64-encoded without line breaks, in a row
        // whose sid s1 matches setSid.
        String payload = MessageFactory.newTextMessage(service, 0, 0, "your coat left today").getPayload();
        answer("/session/message/list", "[{\"payload\":\"" + Base64.encodeToString(payload.getBytes(), Base64.NO_WRAP)
                + "\",\"from\":\"" + service + "\",\"to\":\"" + user + "\",\"messageId\":\"h1\",\"sid\":\"s1\"}]");
        HistoryDialog dialog = new HistoryDialog();
        boolean[] goesOn = {false};
        // The callback dismisses the dialog and records that it ran. The final await needs both.
        dialog.setOnChat(v -> {
            dialog.dismiss();
            goesOn[0] = true;
        });
        dialog.setSid("s1");
        dialog.show(chat.getSupportFragmentManager(), "history_dialog");
        await(() -> dialog.getView() != null);
        ListView list = dialog.requireView().findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View root = layOut(dialog);

        assertTrue(onScreen(dialog.requireView().findViewById(R.id.tvTitle)));
        assertTrue(onScreen(dialog.requireView().findViewById(R.id.ivClose)));
        // The list sits directly inside swipeRefresh.
        assertSame(dialog.requireView().findViewById(R.id.swipeRefresh), list.getParent());
        assertTrue(onScreen(list) && list.getChildCount() == 1 && onScreen(list.getChildAt(0)));
        View chatOn = dialog.requireView().findViewById(R.id.llChat);
        // llChat holds tvSubTitle and must start at or below the list's bottom edge.
        assertSame(chatOn, dialog.requireView().findViewById(R.id.tvSubTitle).getParent());
        assertTrue(at(chatOn)[1] >= at(list)[1] + list.getHeight());
        tap(root, chatOn);
        // Tapping llChat has to run the callback and leave the dialog dismissed.
        await(() -> goesOn[0] && dialog.getDialog() == null);
    }
}
