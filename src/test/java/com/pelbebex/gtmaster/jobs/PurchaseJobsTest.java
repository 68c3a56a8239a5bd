/*
 * Walks the paid-course flows against the server returned by AppRunner.server(), kept in a field
 * so a test can credit the account's balance before logging in. Purchases go through the pay
 * dialog opened from the course screen or the player. Balance payment changes server state that
 * freshly opened screens read back. WeChat and Alipay only produce order answers, which
 * orderAnswers collects from PayDialog's log tag. The helpers open the course screen by id, return
 * the dialog a click opened, send a real touch to a possibly disabled view, and force a list
 * layout so a row can be clicked.
 */
package com.pelbebex.gtmaster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.pelbebex.gtmaster.AppRunner;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.AudioActivity;
import com.pelbebex.gtmaster.activity.BindPhoneActivity;
import com.pelbebex.gtmaster.activity.CourseDetailActivity;
import com.pelbebex.gtmaster.activity.MyBalanceActivity;
import com.pelbebex.gtmaster.dialog.PayDialog;
import com.pelbebex.gtmaster.dialog.ShareCourseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Buying a course, the welfare privilege, the balance, recharge and balance records. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {
    private static final String MOBILE = "13800000001";
    /**
     * Set anew in setUp before every test; used where a test needs a larger balance.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.server();
    }

    @Test
    public void balancePaymentUnlocksTheCourseAndListsItAsBought() throws Exception {
        // The credit is in cents. The account starts at 50.10 (see the low-balance test), so 15000
        // more gives the 200.10 the pay dialog shows, enough for course 5 at 199.00.
        server.creditBalance(MOBILE, 15000);
        AppRunner.login(MOBILE, "lele2018");
        Activity detail = detail(5);
        ((ViewPager) detail.findViewById(R.id.id_view_pager)).setCurrentItem(1);
        AppRunner.settle(1000);
        // The lesson list sits on the pager's second page, taken as fragment index 1 once the
        // pager has moved there and settled.
        RecyclerView lessons = ((FragmentActivity) detail).getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.rv_container);
        // Before paying, row 1 only toasts that the course is not bought; after the balance
        // payment, the same row starts AudioActivity.
        row(lessons, 1).performClick();
        assertEquals("您还未购买该课程", ShadowToast.getTextOfLatestToast());

        Dialog pay = open(detail, R.id.tv_buy);
        assertTrue(AppRunner.texts(pay).contains("余额支付   (¥200.10元)"));
        pay.findViewById(R.id.ll_my_balance).performClick();
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog()).contains("购买成功，快去收听课程吧"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_buy).getVisibility());
        row(lessons, 1).performClick();
        assertEquals(AudioActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // A freshly opened course screen must also hide the buy bar, so the purchase is read back
        // and not only kept in the first screen.
        assertEquals(View.GONE, detail(5).findViewById(R.id.ll_buy).getVisibility());
        assertTrue(AppRunner.texts(AppRunner.fromUserCentre("我购买的课程")).contains("亲子共读全攻略"));
    }

    @Test
    public void paySuccessInThePlayerHidesItsBuyBarAndUnlocksItsLessons() throws Exception {
        server.creditBalance(MOBILE, 15000);
        AppRunner.login(MOBILE, "lele2018");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity detail = detail(5);
        ((ViewPager) detail.findViewById(R.id.id_view_pager)).setCurrentItem(1);
        AppRunner.settle(1000);
        row(((FragmentActivity) detail).getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.rv_container), 0).performClick();
        // Row 0 opens the player even before purchase. Its buy bar stays visible until a balance
        // payment made from inside the player succeeds.
        Activity audio = AppRunner.next(detail);
        AppRunner.settle(2000);
        assertEquals(View.VISIBLE, audio.findViewById(R.id.ll_buy).getVisibility());

        open(audio, R.id.tv_buy).findViewById(R.id.ll_my_balance).performClick();
        AppRunner.settle(1000);
        assertEquals(View.GONE, audio.findViewById(R.id.ll_buy).getVisibility());
        audio.findViewById(R.id.ib_course_list).performClick();
        AppRunner.settle(300);
        // The course list opens in a popup. Picking row 1 there, a lesson the first test shows
        // locked before purchase, changes the player's text after settling.
        row(AppRunner.popup().getContentView().findViewById(R.id.lv_container), 1).performClick();
        AppRunner.settle(2000);
        assertTrue(AppRunner.texts(audio).contains("如何挑选绘本"));
    }

    @Test
    public void tooLittleBalanceLeadsToMyBalanceAndBuysNothing() throws Exception {
        AppRunner.login(MOBILE, "lele2018");
        Activity detail = detail(5);
        Dialog pay = open(detail, R.id.tv_buy);
        // Without the credit the balance is 50.10, below the 199.00 price. The balance option
        // therefore reads as a recharge link and opens MyBalanceActivity instead of paying.
        assertTrue(AppRunner.texts(pay).contains("余额不足 立即充值"));
        pay.findViewById(R.id.ll_my_balance).performClick();
        AppRunner.settle(1000);
        Activity balance = AppRunner.next(detail);
        AppRunner.settle(1000);
        assertEquals(MyBalanceActivity.class, balance.getClass());
        assertTrue(AppRunner.texts(balance).contains("50.10元"));
        assertEquals(View.VISIBLE, detail(5).findViewById(R.id.ll_buy).getVisibility());
    }

    @Test
    public void wechatAndAlipayOnlyCreateUnpaidOrders() throws Exception {
        AppRunner.login(MOBILE, "lele2018");
        Activity detail = detail(5);
        open(detail, R.id.tv_buy).findViewById(R.id.btn_wechat_pay).performClick();
        AppRunner.settle(1000);
        open(detail, R.id.tv_buy).findViewById(R.id.btn_ali_pay).performClick();
        AppRunner.settle(1000);
        List<String> orders = orderAnswers();
        // Each click logs one server answer, kept in click order: index 0 is the WeChat prepay,
        // index 1 the Alipay order string for 199.00.
        assertEquals(2, orders.size());
        assertTrue(orders.get(0).contains("\"wxAppPrepay\""));
        assertTrue(orders.get(1).contains("total_amount=199.00&subject=课程《亲子共读全攻略》"));
        // The last toast reports failure, and a new course screen still shows the buy bar, so
        // creating an order unlocks nothing.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail(5).findViewById(R.id.ll_buy).getVisibility());
    }

    @Test
    public void buyingWithoutAMobileOpensBindPhone() throws Exception {
        AppRunner.login("xiaoyu_dad", "xiaoyu2018");
        Activity detail = detail(5);
        // An account logged in by user name is sent to BindPhoneActivity by both the normal and
        // the privilege buy button, and no dialog is shown.
        for (int button : new int[]{R.id.tv_buy, R.id.tv_privilege_buy}) {
            detail.findViewById(button).performClick();
            AppRunner.settle(100);
            assertEquals(BindPhoneActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void welfareUseBuysAtTheWelfarePriceOnceThenTheOriginalPriceApplies() throws Exception {
        AppRunner.login(MOBILE, "lele2018");
        Dialog privilege = open(detail(5), R.id.tv_privilege_buy);
        assertTrue(AppRunner.texts(privilege).containsAll(List.of("1次9.9听课权益", "使用一次")));
        // Using the single welfare use opens the pay dialog at 9.90. Paying by balance leaves
        // 50.10 - 9.90 = 40.20, which course 1's dialog then shows.
        privilege.findViewById(R.id.btn_use_option).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(pay).contains("需支付   ¥9.90元"));
        pay.findViewById(R.id.ll_my_balance).performClick();
        AppRunner.settle(1000);

        privilege = open(detail(1), R.id.tv_privilege_buy);
        // With the use spent, the privilege dialog offers the original price, and course 1 then
        // costs 39.90.
        assertTrue(AppRunner.texts(privilege).containsAll(List.of("暂无9.9/19.9听课权益，猛戳上面选项去赚取", "原价支付")));
        privilege.findViewById(R.id.btn_use_option).performClick();
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog()).containsAll(List.of("需支付   ¥39.90元", "余额支付   (¥40.20元)")));
    }

    @Test
    public void myPrivilegeShowsTheUsesAndItsItemsLeadToBindPhoneAndSharing() throws Exception {
        AppRunner.login(MOBILE, "lele2018");
        Activity privilege = AppRunner.fromUserCentre("9.9特权");
        assertTrue(AppRunner.texts(privilege).containsAll(List.of("当前1次", "绑定手机号，获得1次9.9听课权益",
                "分享课程给微信好友，获得9.9听课权益", "分享课程到朋友圈，获得9.9听课权益")));
        RecyclerView items = privilege.findViewById(R.id.rv_container);
        // Row 0 is the bind-phone item; row 2 is a sharing item and opens ShareCourseDialog.
        row(items, 0).performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(privilege).getNextStartedActivity().getComponent().getClassName());
        row(items, 2).performClick();
        assertEquals(ShareCourseDialog.class, ShadowDialog.getLatestDialog().getClass());
    }

    @Test
    public void rechargeStaysUnpaidAndPaySuccessReloadsTheBalance() throws Exception {
        AppRunner.login(MOBILE, "lele2018");
        Activity balance = AppRunner.fromUserCentre("我的余额");
        assertTrue(AppRunner.texts(balance).containsAll(List.of("50.10元", "¥10.00", "¥30.00", "¥50.00", "¥100.00")));
        // With no amount chosen, the button ignores a touch and no pay dialog appears; after
        // choosing row 1 (¥30.00), the same touch opens one.
        tap(balance.findViewById(R.id.btn_recharge));
        assertNull(ShadowDialog.getLatestDialog());
        row(balance.findViewById(R.id.rv_container), 1).performClick();
        tap(balance.findViewById(R.id.btn_recharge));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(pay).contains("需支付   ¥30.00元"));
        // A recharge cannot be paid from the balance, so that option is hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_my_balance).getVisibility());
        pay.findViewById(R.id.btn_ali_pay).performClick();
        AppRunner.settle(1000);
        assertTrue(orderAnswers().get(0).contains("total_amount=30.00&subject=余额充值"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Buying course 1 by balance takes 39.90 from 50.10. The still-open balance screen then
        // shows 10.20, so a successful payment makes it reload.
        open(detail(1), R.id.tv_buy).findViewById(R.id.ll_my_balance).performClick();
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(balance).contains("10.20元"));
    }

    @Test
    public void balanceRecordsListRechargesAndTheCourseBoughtByBalance() throws Exception {
        AppRunner.login(MOBILE, "lele2018");
        open(detail(1), R.id.tv_buy).findViewById(R.id.ll_my_balance).performClick();
        AppRunner.settle(1000);
        Activity balance = AppRunner.fromUserCentre("我的余额");
        balance.findViewById(R.id.tv_balance_record).performClick();
        Activity records = AppRunner.next(balance);
        AppRunner.settle(1000);
        // The recharge page shows a 60.00 recharge. Page 1 of the records pager lists balance
        // purchases, including the course 1 purchase just made and one at 9.90.
        assertTrue(AppRunner.texts(records).containsAll(List.of("充值记录", "消费记录", "充值", "60.00元")));
        ((ViewPager) records.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(records).containsAll(List.of("购买课程《读懂孩子的情绪》", "购买课程《21天好习惯养成》", "9.90元")));
    }

    /** The course screen as the home feed's course item opens it. */
    private static Activity detail(int courseId) throws Exception {
        // resId selects the course; the one-second settle lets the screen load before callers read
        // the buy bar.
        Activity detail = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("resId", courseId));
        AppRunner.settle(1000);
        return detail;
    }

    /** Clicks a button that opens a dialog and lets the dialog load. */
    private static Dialog open(Activity activity, int button) throws Exception {
        activity.findViewById(button).performClick();
        AppRunner.settle(1000);
        return ShadowDialog.getLatestDialog();
    }

    /** A finger's tap, which a disabled view ignores (performClick would not). */
    private static void tap(View view) throws Exception {
        long now = SystemClock.uptimeMillis();
        // Both events share the down time now, which ties them into one gesture; the up comes 50
        // ms later at the same point (1, 1).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        AppRunner.settle(1000);
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080 by 5000 makes the RecyclerView bind rows
        // without a real window. Without that pass, findViewHolderForAdapterPosition can return
        // null and itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The server's answers to the orders PayDialog placed, as the dialog logs them. */
    private static List<String> orderAnswers() {
        List<String> answers = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PayDialog.class.getName())) {
            // Only log lines carrying an orderId are answers. The list keeps log order, so the
            // first order placed is at index 0.
            if (item.msg.contains("orderId")) {
                answers.add(item.msg);
            }
        }
        return answers;
    }
}
