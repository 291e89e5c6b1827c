/*
 * Tests the address sheet in its dialog form against a mock server and a region file written to
 * disk. The sheet is reached both from the live module's address choice and from
 * AddressDialogUtils' edit. Shared helpers lay the sheet out at 1080x1440, check that a view shows
 * inside it with the expected caption, and read a wheel's rows as a bar-joined string.
 * pickTheSecondRegion and writeRegions are also used by the edit-screen test. Each test fills or
 * edits the sheet, taps 保存 and clicks the confirm dialog's finish button. It then checks the
 * request body and the addresses AddressUtils holds.
 */
package com.prirofen.akapp.activity.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.Touch;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.sisilive.SSLiveBusinessDelegation;
import com.prirofen.akapp.utils.AddressDialogUtils;
import com.prirofen.akapp.utils.AddressUtils;
import com.prirofen.akapp.utils.FileUtils;
import com.bridalix.android.library.kit.widget.wheel.WheelView;
import com.welrerio.common.ShadowMMKV;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The live room's address sheet, opened as a lottery winner with no saved address opens it (the
 * live module's address choice, SSLiveBusinessDelegation), on a 1080x1920 window; its region is
 * chosen on the picker's wheels by a finger's drag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, qualifiers = "w1080dp-h1920dp",
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class AddressEditDialogTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    /** The sheet laid out as its window (three quarters of the screen's height) holds it. */
    private static ViewGroup layOut(Dialog sheet) {
        ViewGroup decor = (ViewGroup) sheet.getWindow().getDecorView();
        // 1440 is three quarters of 1920; EXACTLY forces the decor to that size whatever its
        // content asks for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1440);
        return decor;
    }

    /** The view shows within the sheet, with its word: its own, or else its row's first. */
    private static void assertShown(View view, String word) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view passes only if it and its ancestors are visible, it has a nonzero size, and it
        // lies wholly between the sheet's top and 1440.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= 1440);
        // A view that is not a TextView, or an EditText with no text yet, takes its caption from
        // the first child of its parent, which must then be a TextView.
        View named = view instanceof TextView && ((TextView) view).length() > 0 ? view : ((ViewGroup) view.getParent()).getChildAt(0);
        // A null word skips the caption check, as for the close button.
        assertTrue(word == null || word.equals(((TextView) named).getText().toString()));
    }

    /**
     * Two provinces, each with its city and area, as the app keeps the regions once fetched: where
     * FileUtils reads them, a path it takes from the sandbox's first application.
     */
    public static void writeRegions() throws Exception {
        File regions = new File(FileUtils.INNER_ADDRESS_PATH, "addressList.txt");
        // mkdirs creates any missing parent folders before the write.
        regions.getParentFile().mkdirs();
        // Two provinces, 上海 (31) and 江苏 (32), each hold one city and one area. 江苏's branch, 南京
        // 3201 and 玄武区 320102, is the one the tests pick.
        Files.write(regions.toPath(), ("{\"childrens\":[{\"name\":\"上海\",\"id\":\"31\",\"childrens\":[{\"name\":\"上海\",\"id\":\"3101\","
                + "\"childrens\":[{\"name\":\"浦东新区\",\"id\":\"310115\"}]}]},{\"name\":\"江苏\",\"id\":\"32\",\"childrens\":[{\"name\":\"南京\","
                + "\"id\":\"3201\",\"childrens\":[{\"name\":\"玄武区\",\"id\":\"320102\"}]}]}]}").getBytes(StandardCharsets.UTF_8));
    }

    /** The words on a wheel's rows, top to bottom; its middle row, the current one, shows on the window. */
    private static String rows(WheelView wheel) {
        // With five rows the middle child is at index 2, the current row.
        View middle = wheel.getChildAt(wheel.getChildCount() / 2);
        int[] at = new int[2];
        middle.getLocationInWindow(at);
        // The height check holds only when the wheel shows exactly five equal rows. The middle row
        // must also fit within the 1920-high window.
        assertTrue(middle.isShown() && at[1] >= 0 && at[1] + middle.getHeight() <= 1920 && middle.getHeight() * 5 == wheel.getHeight());
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < wheel.getChildCount(); i++) {
            // Each row adds a bar and then its tempValue text. Five rows with blanks at both ends
            // therefore read like |||上海|江苏|: one bar per row, blank rows included.
            words.append('|').append(((TextView) wheel.getChildAt(i).findViewById(R.id.tempValue)).getText());
        }
        return words.toString();
    }

    /** On the open region picker, a finger drags the province wheel up one row (上海 to 江苏) and taps 确定. */
    public static void pickTheSecondRegion(Application app) {
        ViewGroup picker = Touch.layOut(shadowOf(app).getLatestPopupWindow().getContentView());
        WheelView province = picker.findViewById(R.id.wv_province);
        // Before the drag the rows are blank, blank, 上海, 江苏, blank, so 上海 sits in the middle.
        assertEquals("|||上海|江苏|", rows(province));
        // A wheel row is a fifth of the wheel's height, so the finger moves up 1.2 rows; a wheel
        // 500 high, say, gets a drag of -120.
        Touch.drag(picker, province, -1.2f * province.getHeight() / 5);
        // Laid out again so the rows read below reflect the wheel's settled position.
        Touch.layOut(picker);
        // The rows now read blank, 上海, 江苏, blank, blank: 江苏 is in the middle, one row on. The city
        // and area wheels follow with its only children.
        assertEquals("||上海|江苏||", rows(province));
        assertEquals("|||南京||", rows(picker.findViewById(R.id.wv_city)));
        assertEquals("|||玄武区||", rows(picker.findViewById(R.id.wv_area)));
        // Callers check the region title right after this tap.
        Touch.tap(picker, picker.findViewById(R.id.btn_sure));
    }

    @Test
    public void aWinnerFillsTheSheetAndTheAddressIsSavedWhileAnEmptyNameIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            writeRegions();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String target = request.getRequestLine();
                    // Labels get two entries and the add request gets an addrid of a9. Any other
                    // request gets an empty addrs list.
                    String data = target.contains("queryAddressLabel") ? "[\"家\",\"公司\"]"
                            : target.contains("addaddrNewVersion") ? "{\"addrid\":\"a9\"}" : "{\"addrs\":[]}";
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":" + data + "}");
                }
            });
            FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            AtomicReference<Object> chosen = new AtomicReference<>();
            // The callback stores the addressId the choice hands back; the last await checks it.
            new SSLiveBusinessDelegation().showAddressChooseDialog(room, result -> chosen.set(result.get("addressId")));
            // The sheet counts as ready only once both labels from the label request have been
            // added to the flexbox.
            LocalGateway.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.address_labels) != null
                    && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.flexBoxLayout)).getChildCount() == 2);
            Dialog sheet = ShadowDialog.getLatestDialog();
            ViewGroup decor = layOut(sheet);
            EditText name = sheet.findViewById(R.id.address_name_edit);
            EditText mobile = sheet.findViewById(R.id.address_mobile_edit);
            EditText detail = sheet.findViewById(R.id.address_addr_edit);
            ViewGroup labels = sheet.findViewById(R.id.flexBoxLayout);
            assertShown(name, app.getString(R.string.address_edit_name));
            assertShown(mobile, app.getString(R.string.address_edit_mobile));
            assertShown(sheet.findViewById(R.id.address_title_city), app.getString(R.string.address_edit_city));
            assertShown(sheet.findViewById(R.id.address_title_village), app.getString(R.string.address_edit_village));
            assertShown(detail, app.getString(R.string.address_edit_detail));
            assertShown(labels.getChildAt(0), "家");
            assertShown(labels.getChildAt(1), "公司");
            assertShown(sheet.findViewById(R.id.switchBtn), app.getString(R.string.address_edit_default));
            assertShown(sheet.findViewById(R.id.save_button), "保存");
            assertShown(sheet.findViewById(R.id.dialog_exit), null);

            // 保存 on an empty sheet is refused for the name.
            Touch.tap(decor, sheet.findViewById(R.id.save_button));
            assertEquals(app.getString(R.string.input_consignee_name),
                    ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.bridalix.arch.utils.R.id.tv_msg)).getText().toString());
            assertSame(sheet, ShadowDialog.getLatestDialog());

            // Filled by finger: the fields, the region from its wheels, a label and the switch.
            Touch.tap(layOut(sheet), name);
            name.setText("张三");
            Touch.tap(layOut(sheet), mobile);
            mobile.setText("13800000001");
            Touch.tap(layOut(sheet), detail);
            detail.setText("世纪大道1号");
            // Opens the region picker popup that pickTheSecondRegion reads from the shadow
            // application.
            Touch.tap(layOut(sheet), sheet.findViewById(R.id.address_option_city));
            pickTheSecondRegion(app);
            assertEquals("江苏　南京　玄武区", ((TextView) sheet.findViewById(R.id.address_title_city)).getText().toString());
            // Tapping the first label picks 家. The switch tap that follows goes out in the body as
            // defaultflag 0.
            Touch.tap(layOut(sheet), labels.getChildAt(0));
            Touch.tap(layOut(sheet), sheet.findViewById(R.id.switchBtn));
            Touch.tap(layOut(sheet), sheet.findViewById(R.id.save_button));
            // Saving raises a confirm dialog, and its finish button is clicked before the add
            // request is read.
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_finish).performClick();

            String saved = LocalGateway.take(server, "addaddrNewVersion").getBody().readUtf8();
            for (String field : new String[]{"\"shoujianren\":\"张三\"", "\"dianhua\":\"13800000001\"", "\"sheng\":\"江苏\"", "\"provinceCode\":\"32\"",
                    "\"shi\":\"南京\"", "\"cityCode\":\"3201\"", "\"qu\":\"玄武区\"", "\"distinguishCode\":\"320102\"", "\"detailaddr\":\"世纪大道1号\"", "\"addressLabel\":\"家\"", "\"defaultflag\":\"0\""}) {
                assertTrue(saved, saved.contains(field));
            }
            // The addressId handed back equals the addrid a9 the server returned.
            LocalGateway.await(() -> "a9".equals(chosen.get()));
        }
    }

    /** Editing the chosen address, which is not the default, carries the edit to the choice and leaves the default. */
    @Test
    public void theChosenAddressEditedIsChosenAsEdited() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // No labels, and an empty data object for every other request, the modify
                    // included.
                    String data = request.getRequestLine().contains("queryAddressLabel") ? "[]" : "{}";
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":" + data + "}");
                }
            });
            Address home = address("d1", "王五", 0);
            Address office = address("s2", "李四", 1);
            // The default and the selected address are two different addresses, so the edit of the
            // selected one can be checked against the untouched default.
            AddressUtils.setDefaultAddress(home);
            AddressUtils.setSelectedAddress(office);
            FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            new AddressDialogUtils().editAddressDialog(room, office, null);
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((EditText) sheet.findViewById(R.id.address_name_edit)).setText("李四新");
            Touch.tap(layOut(sheet), sheet.findViewById(R.id.save_button));
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_finish).performClick();

            // An edit goes out as modifyaddrnew, carrying the new name.
            assertTrue(LocalGateway.take(server, "modifyaddrnew").getBody().readUtf8().contains("\"shoujianren\":\"李四新\""));
            // The selected address takes the new name only after the answer, so the test waits.
            // Its id stays s2, and the default is still the very same home object.
            LocalGateway.await(() -> "李四新".equals(AddressUtils.getSelectedAddress().getShoujianren()));
            assertEquals("s2", AddressUtils.getSelectedAddress().getAddrid());
            assertSame(home, AddressUtils.getDefaultAddress());
        } finally {
            // Runs even when an assertion fails.
            AddressUtils.clearSelectAddress();
            AddressUtils.clearDefaultAddress();
        }
    }

    // Every address built here shares phone, region and detail, with the 江苏 codes of writeRegions;
    // only the id, the name and the default flag differ.
    private static Address address(String id, String name, int defaultFlag) {
        Address address = new Address();
        address.setAddrid(id);
        address.setShoujianren(name);
        address.setDianhua("13800000001");
        address.setSheng("江苏");
        address.setShi("南京");
        address.setQu("玄武区");
        address.setProvinceCode("32");
        address.setCityCode("3201");
        address.setDistinguishCode("320102");
        address.setDetailaddr("世纪大道1号");
        address.setDefaultflag(defaultFlag);
        return address;
    }

    @Test
    public void aLabelTappedAgainIsNotSavedAndTheNewDefaultKeepsTheIdTheServerGave() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            writeRegions();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String target = request.getRequestLine();
                    String data = target.contains("queryAddressLabel") ? "[\"家\",\"公司\"]"
                            : target.contains("addaddrNewVersion") ? "{\"addrid\":\"a9\"}" : "{\"addrs\":[]}";
                    return new MockResponse().setBody("{\"code\":\"200\",\"data\":" + data + "}");
                }
            });
            // With no default yet, the first address saved becomes it.
            AddressUtils.clearDefaultAddress();
            FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            AtomicReference<Object> chosen = new AtomicReference<>();
            new SSLiveBusinessDelegation().showAddressChooseDialog(room, result -> chosen.set(result.get("addressId")));
            // Waits, as the first test does, for the flexbox's two labels.
            LocalGateway.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.flexBoxLayout) != null
                    && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.flexBoxLayout)).getChildCount() == 2);
            Dialog sheet = ShadowDialog.getLatestDialog();
            ViewGroup labels = sheet.findViewById(R.id.flexBoxLayout);
            ((EditText) sheet.findViewById(R.id.address_name_edit)).setText("张三");
            ((EditText) sheet.findViewById(R.id.address_mobile_edit)).setText("13800000001");
            ((EditText) sheet.findViewById(R.id.address_addr_edit)).setText("世纪大道1号");
            Touch.tap(layOut(sheet), sheet.findViewById(R.id.address_option_city));
            pickTheSecondRegion(app);
            // Two taps on the same label leave none chosen, so the body carries an empty
            // addressLabel.
            Touch.tap(layOut(sheet), labels.getChildAt(0));
            Touch.tap(layOut(sheet), labels.getChildAt(0));
            Touch.tap(layOut(sheet), sheet.findViewById(R.id.save_button));
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_finish).performClick();

            String saved = LocalGateway.take(server, "addaddrNewVersion").getBody().readUtf8();
            assertTrue(saved, saved.contains("\"addressLabel\":\"\""));
            // With no default set beforehand, the new address becomes the default under the id the
            // server gave, a9.
            LocalGateway.await(() -> "a9".equals(chosen.get()));
            // The null check turns a missing default into an assertion failure rather than a
            // NullPointerException.
            assertEquals("a9", AddressUtils.getDefaultAddress() == null ? null : AddressUtils.getDefaultAddress().getAddrid());
        }
    }
}
