/*
 * Drives the find-post screens end to end under Robolectric against a test server, then checks
 * both what the screens show and what the server's state recorded. Each test builds an activity
 * and waits for its server-fed views to settle. It then acts through clicks, dialogs and activity
 * results, and builds each next screen from the intent the previous one started. In this file,
 * server data is always read through state() inside a block synchronized on it, and has() wraps
 * that lock for yes-or-no checks. Tests that act as a user call loginAs first, and the guest test
 * depends on not doing so.
 */
package com.branetra.shangmenguser;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.branetra.shangmenguser.activity.AddReportAty;
import com.branetra.shangmenguser.activity.CircleUserAty;
import com.branetra.shangmenguser.activity.FindAddSuccessAty;
import com.branetra.shangmenguser.activity.FindAty;
import com.branetra.shangmenguser.activity.FindCommentAty;
import com.branetra.shangmenguser.activity.FindDetailAty;
import com.branetra.shangmenguser.activity.FindEditAty;
import com.branetra.shangmenguser.activity.LoginActivity;
import com.branetra.shangmenguser.activity.MyFindAty;
import com.branetra.shangmenguser.bdaddress.BaiduMapActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find posts — browse, follow a category, read, like, favourite, comment, report, publish, manage, another user's. */
public class FindJobsTest extends AppTestBase {

    /**
     * Restarting the server before each test resets its data, so likes, comments, new posts and
     * deletions made by one test cannot change the counts another test expects.
     */
    @Before
    public void freshServer() throws IOException {
        stopServer();
        startServer();
    }

    @Test
    public void browseFindPostsByCategory() {
        FindAty find = Robolectric.buildActivity(FindAty.class).setup().get();
        TabLayout tabs = find.findViewById(R.id.tabLayout);
        ListView list = find.findViewById(R.id.listView);
        // Besides the three tabs and the two posts of the first load, this waits until OkHttp has
        // no call in flight, so a late response from the first load cannot arrive after the tab
        // switch below and replace its list.
        waitUntil("the categories and all posts", () -> tabs.getTabCount() == 3 && list.getAdapter().getCount() == 2
                && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);

        // Tab 1 narrows the list to a single post and fills the category header, whose ll_top row
        // must then be visible.
        tabs.getTabAt(1).select();
        waitUntil("the category's posts", () -> list.getAdapter().getCount() == 1);
        assertEquals("房屋出租", text(find, R.id.tv_title));
        assertEquals(View.VISIBLE, find.findViewById(R.id.ll_top).getVisibility());

        // performItemClick with a null view still reaches the list's item listener; position 0 is
        // the post with id 1, which is passed on in the id extra.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(FindDetailAty.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    @Test
    public void followAndUnfollowACategory() {
        loginAs("13800000001");
        FindAty find = Robolectric.buildActivity(FindAty.class).setup().get();
        TabLayout tabs = find.findViewById(R.id.tabLayout);
        waitUntil("the categories and their first one's posts", () -> tabs.getTabCount() == 3
                && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Tab 2 is the category that the follow row below refers to by relation_id 2; the wait
        // checks that its header first shows the not-followed label.
        tabs.getTabAt(2).select();
        TextView concern = find.findViewById(R.id.tv_concern);
        waitUntil("the category header", () -> "二手物品".equals(text(find, R.id.tv_title)) && "关注".contentEquals(concern.getText()));

        concern.performClick();
        waitUntil("followed", () -> "已关注".contentEquals(concern.getText()));
        // Following adds a user collection row of type 3 whose relation_id is the category's id.
        assertTrue(has("user", "collections", c -> c.get("type").getAsString().equals("3") && c.get("relation_id").getAsString().equals("2")));

        // A second tap on a followed category asks for confirmation; tv_sure in the latest dialog
        // confirms it, and only then is the row removed.
        concern.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil("unfollowed", () -> "关注".contentEquals(concern.getText()));
        assertFalse(has("user", "collections", c -> c.get("type").getAsString().equals("3")));
    }

    @Test
    public void readAFindPost() {
        FindDetailAty detail = openPost("1");
        assertEquals("近地铁，拎包入住。", text(detail, R.id.tv_content));
        assertEquals("138****0002", text(detail, R.id.tv_user_mobile));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_attrs).getVisibility());
        assertEquals(1, ((ListView) detail.findViewById(R.id.list_comments)).getAdapter().getCount());
        // The post is read under the state object's lock, the same lock has() takes; by this point
        // the detail screen has loaded the post once.
        synchronized (state()) {
            assertEquals("13", state().byId(state().list("find", "posts"), "1").get("read_number").getAsString());
        }

        // Tapping the author's head opens that user's page with the author's id 2 and type 1, the
        // same extras seeAnotherUsersPosts builds by hand.
        detail.findViewById(R.id.img_head).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CircleUserAty.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void likeAndUnlikeAFindPost() {
        loginAs("13800000001");
        FindDetailAty detail = openPost("1");
        TextView count = detail.findViewById(R.id.tv_like_count);
        // The post starts with no likes, so each tap below toggles the count between 0 and 1.
        assertEquals("0", count.getText().toString());

        detail.findViewById(R.id.img_like).performClick();
        waitUntil("the like", () -> "1".contentEquals(count.getText()));
        assertTrue(has("find", "approvals", a -> a.get("consumer_id").getAsString().equals("1")));

        detail.findViewById(R.id.img_like).performClick();
        waitUntil("the like taken back", () -> "0".contentEquals(count.getText()));
        // The predicate accepts any row, so this asserts that the approvals list is empty once the
        // like is taken back.
        assertFalse(has("find", "approvals", a -> true));
    }

    @Test
    public void favouriteAndUnfavouriteAFindPost() {
        loginAs("13800000001");
        FindDetailAty detail = openPost("1");
        detail.findViewById(R.id.img_collect).performClick();
        // The favourite has no counter on screen, so the toast text is what signals that the
        // request finished.
        waitUntil("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A favourited post is stored as a collection row of type 2 whose relation_id is the post
        // id 1.
        assertTrue(has("user", "collections", c -> c.get("type").getAsString().equals("2") && c.get("relation_id").getAsString().equals("1")));

        detail.findViewById(R.id.img_collect).performClick();
        waitUntil("the favourite removed", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(has("user", "collections", c -> c.get("type").getAsString().equals("2")));
    }

    @Test
    public void guestActionsOnAPostAskForLogin() {
        FindDetailAty detail = openPost("1");
        // Without loginAs the session is a guest's, and each of these four actions must start
        // LoginActivity instead of acting. getNextStartedActivity removes the intent it returns,
        // so each pass checks only the intent from that pass's click.
        for (int id : new int[]{R.id.img_like, R.id.img_collect, R.id.tv_comment, R.id.tv_call}) {
            detail.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        // The publish button on the list screen is guarded in the same way.
        FindAty find = Robolectric.buildActivity(FindAty.class).setup().get();
        find.findViewById(R.id.img_edit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentOnAPostAndReplyToAComment() {
        loginAs("13800000001");
        FindDetailAty detail = openPost("1");
        ListView comments = detail.findViewById(R.id.list_comments);

        detail.findViewById(R.id.tv_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with empty content is refused at once with a toast, and the dialog stays open
        // for the text typed next.
        dialog.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_content)).setText("请问押金多少？");
        dialog.findViewById(R.id.tv_commit).performClick();
        // One seeded comment plus the new one makes two.
        waitUntil("the new comment", () -> comments.getAdapter().getCount() == 2);

        // Tapping an existing comment opens the same dialog set up as a reply, with its hint
        // naming the comment's author.
        comments.performItemClick(null, 0, 0);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("回复新用户：", ((EditText) dialog.findViewById(R.id.edt_content)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.edt_content)).setText("周六上午可以吗？");
        dialog.findViewById(R.id.tv_commit).performClick();
        waitUntil("the reply", () -> comments.getAdapter().getCount() == 3);
        // The reply is stored with the replied-to author's name in parent_name and the logged-in
        // user's id 1 as consumer_id.
        assertTrue(has("find", "comments", c -> c.get("content").getAsString().equals("周六上午可以吗？")
                && c.get("parent_name").getAsString().equals("新用户") && c.get("consumer_id").getAsString().equals("1")));
    }

    @Test
    public void commentFromTheCommentList() {
        loginAs("13800000001");
        // FindCommentAty takes only the post id; post 1 has one comment before the test adds
        // another, so the count goes from 1 to 2.
        FindCommentAty all = Robolectric.buildActivity(FindCommentAty.class,
                new Intent(RuntimeEnvironment.getApplication(), FindCommentAty.class).putExtra("id", "1")).setup().get();
        ListView list = all.findViewById(R.id.listView);
        waitUntil("the comments", () -> list.getAdapter().getCount() == 1);

        all.findViewById(R.id.edt_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_content)).setText("已私信");
        dialog.findViewById(R.id.tv_commit).performClick();
        waitUntil("the new comment in the list", () -> list.getAdapter().getCount() == 2);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportAPost() {
        loginAs("13800000001");
        FindDetailAty detail = openPost("1");
        detail.findViewById(R.id.img_report).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The intent the detail screen started is fed straight into AddReportAty, which shows the
        // reported post's title.
        AddReportAty report = Robolectric.buildActivity(AddReportAty.class, next).setup().get();
        assertEquals("两室一厅出租", text(report, R.id.tv_title));

        // Sending without a reason is refused at once with a toast.
        report.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.edt_content)).setText("虚假房源");
        report.findViewById(R.id.tv_commit).performClick();
        // The report screen finishes itself after a successful send, which is the signal to wait
        // for.
        waitUntil("the report to be sent", report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(has("find", "reports", r -> r.get("content").getAsString().equals("虚假房源") && r.get("find_id").getAsString().equals("1")));
    }

    @Test
    public void publishAPostWithPictureAndPlace() throws IOException {
        loginAs("13800000001");
        FindAty find = Robolectric.buildActivity(FindAty.class).setup().get();
        find.findViewById(R.id.img_edit).performClick();
        // FindAty opens the editor for a result, so the intent is taken from the for-result queue
        // rather than the plain one.
        FindEditAty edit = Robolectric.buildActivity(FindEditAty.class, shadowOf(find).getNextStartedActivityForResult().intent).setup().get();
        // The editor shows a dialog as it opens; tv_sure confirms it before any field is touched.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ((EditText) edit.findViewById(R.id.edt_content)).setText("三室出租，家电齐全");
        ((EditText) edit.findViewById(R.id.tv_title)).setText("三室一厅");

        // Choosing the first category loads its two attributes into list_attrs.
        pickOption(edit.findViewById(R.id.tv_type), 0);
        ListView attrs = edit.findViewById(R.id.list_attrs);
        waitUntil("the category's attributes", () -> attrs.getAdapter().getCount() == 2);
        // With category, text and title set, the first refusal is the missing city, so city is
        // checked before the attribute values.
        edit.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.tv_city).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The region popup fills the province, city and county lists in turn, each after the
        // previous pick, so pickRegion waits for each list before taking its first entry.
        pickRegion(pop, R.id.list_pro);
        pickRegion(pop, R.id.list_city);
        pickRegion(pop, R.id.list_country);

        edit.findViewById(R.id.tv_address).performClick();
        Intent mapIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The test location is set before the map screen is built; its street, 花园路, is what the
        // address field shows afterwards, and its latitude 34.75 is what the stored post carries.
        LocationClient.setTestLocation(new BDLocation(34.75, 113.66, "示例市", "花园路", "示例市城东区花园路1号", "410105"));
        BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, mapIntent).setup().get();
        waitUntil("the location", () -> "示例市城东区花园路1号".equals(text(map, R.id.tv_current)));
        map.findViewById(R.id.ll_current).performClick();
        // The map's result intent is delivered to the editor by hand, paired with the request
        // intent the editor started.
        shadowOf(edit).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("花园路", text(edit, R.id.tv_address));

        // Camera and storage permissions are granted before the picture slot is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = edit.findViewById(R.id.grid_pics);
        // Tapping cell 0 of the fresh grid opens a dialog whose tv_pic starts a picker for a
        // result.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pic).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // A three-byte temp file is returned as the picked image's file URI; the counter moving to
        // 1/4 marks the upload as done.
        File photo = File.createTempFile("room", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil("the uploaded picture", () -> "1/4".equals(text(edit, R.id.tv_count)));

        edit.findViewById(R.id.tv_commit).performClick();
        // With city, place and picture set, the refusal moves on to the first attribute's empty
        // value.
        assertEquals("租金内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) attrs.getAdapter().getView(0, null, attrs).findViewById(R.id.tv_content)).setText("2000");
        // The row views come from the adapter's getView, not from the list's children, so the
        // typed 2000 and option 1 reach the submission only through the adapter's data; option 1
        // of the second attribute is stored as 两室.
        pickOption(attrs.getAdapter().getView(1, null, attrs).findViewById(R.id.tv_choose), 1);
        edit.findViewById(R.id.tv_commit).performClick();
        waitUntil("the editor to close", edit::isFinishing);
        // On success the editor finishes and starts FindAddSuccessAty with the new post's id,
        // which is used below to find the stored post.
        Intent success = shadowOf(edit).getNextStartedActivity();
        assertEquals(FindAddSuccessAty.class.getName(), success.getComponent().getClassName());
        String id = success.getStringExtra("id");
        synchronized (state()) {
            JsonObject post = state().byId(state().list("find", "posts"), id);
            assertEquals("三室一厅", post.get("title").getAsString());
            assertEquals("1", post.get("consumer_id").getAsString());
            assertEquals("2000", post.getAsJsonArray("attr").get(0).getAsJsonObject().get("attr_value").getAsString());
            assertEquals("两室", post.getAsJsonArray("attr").get(1).getAsJsonObject().get("attr_value").getAsString());
            assertEquals(1, post.getAsJsonArray("pic").size());
            assertEquals("34.75", post.get("latitude").getAsString());
        }

        FindAddSuccessAty done = Robolectric.buildActivity(FindAddSuccessAty.class, success).setup().get();
        // The success screen's detail button opens the newly created post by the same id.
        done.findViewById(R.id.tv_detail).performClick();
        assertEquals(id, shadowOf(done).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void editAndDeleteMyPost() {
        loginAs("13800000001");
        MyFindAty mine = Robolectric.buildActivity(MyFindAty.class).setup().get();
        ListView list = mine.findViewById(R.id.listView);
        waitUntil("my posts", () -> list.getAdapter().getCount() == 1);

        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_edit).performClick();
        // MyFindAty also opens the editor for a result; the same intent is used below to hand back
        // RESULT_OK.
        Intent editing = shadowOf(mine).getNextStartedActivityForResult().intent;
        FindEditAty edit = Robolectric.buildActivity(FindEditAty.class, editing).setup().get();
        // The editor opens filled from the stored post and shows its county.
        assertEquals("城东区", text(edit, R.id.tv_city));
        ((EditText) edit.findViewById(R.id.tv_title)).setText("自行车降价转让");
        edit.findViewById(R.id.tv_commit).performClick();
        waitUntil("the edit to be saved", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        synchronized (state()) {
            JsonObject post = state().byId(state().list("find", "posts"), "2");
            assertEquals("自行车降价转让", post.get("title").getAsString());
            // Only the title was changed, so the first attribute keeps its stored value 200.
            assertEquals("200", post.getAsJsonArray("attr").get(0).getAsJsonObject().get("attr_value").getAsString());
        }
        // The editor's result is delivered by hand with no data; it makes the list load again and
        // show the new title.
        shadowOf(mine).receiveResult(editing, Activity.RESULT_OK, null);
        waitUntil("the new title in the list", () -> "自行车降价转让".equals(text(list.getAdapter().getView(0, null, list), R.id.tv_title)));

        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        // Delete asks for confirmation first; tv_sure confirms, after which the list becomes empty
        // and post 2 is gone from the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil("the post to go", () -> list.getAdapter().getCount() == 0);
        assertFalse(has("find", "posts", p -> p.get("id").getAsString().equals("2")));
    }

    @Test
    public void seeAnotherUsersPosts() {
        // The extras match those the detail screen passes when the author's head is tapped, plus
        // circleType, name and head.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleUserAty.class)
                .putExtra("id", "2").putExtra("type", 1).putExtra("circleType", 1).putExtra("name", "新用户").putExtra("head", "");
        CircleUserAty user = Robolectric.buildActivity(CircleUserAty.class, intent).setup().get();
        ListView list = user.findViewById(R.id.listView);
        waitUntil("the user's posts", () -> list.getAdapter().getCount() == 1);
        // The header counts the user's posts, here the one post of user 2.
        assertEquals("他的发布（1）", text(user, R.id.tv_left));
        assertEquals("138****0002", text(user, R.id.tv_mobile));

        list.performItemClick(null, 0, 0);
        assertEquals("1", shadowOf(user).getNextStartedActivity().getStringExtra("id"));
    }

    /**
     * Builds the detail screen for a post id and returns once tv_title holds text, which marks the
     * post as loaded; an id with no post never meets the wait.
     */
    private FindDetailAty openPost(String id) {
        FindDetailAty detail = Robolectric.buildActivity(FindDetailAty.class,
                new Intent(RuntimeEnvironment.getApplication(), FindDetailAty.class).putExtra("id", id)).setup().get();
        waitUntil("the post", () -> !text(detail, R.id.tv_title).isEmpty());
        return detail;
    }

    /**
     * Each region list fills only after the previous pick, so this waits for at least one entry
     * before clicking position 0.
     */
    private void pickRegion(View pop, int listId) {
        ListView list = pop.findViewById(listId);
        waitUntil("the regions", () -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
    }


    /**
     * Scans one named list of the server state under its lock and returns at the first row the
     * predicate accepts; an empty list gives false.
     */
    private static boolean has(String area, String name, Predicate<JsonObject> p) {
        synchronized (state()) {
            for (JsonElement e : state().list(area, name)) {
                if (p.test(e.getAsJsonObject())) {
                    return true;
                }
            }
        }
        return false;
    }
}
