/*
 * Drives the circle screens under Robolectric against a local test server, acting only through
 * views and dialogs, then checks both what the screens show and what the server state holds
 * afterwards. Each test starts from a restarted server, and most log in before building an
 * activity. Server replies arrive asynchronously, so results are polled with waitUntil rather than
 * read straight after a click. Comment dialogs are reached through the latest shown dialog, so
 * comment must run right after the click that opens one. Stored records are checked with has,
 * which scans a named list in the circle section of state.
 */
package com.branetra.shangmenguser;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.branetra.shangmenguser.activity.AddCircleAty;
import com.branetra.shangmenguser.activity.CircleAty;
import com.branetra.shangmenguser.activity.CircleDetailAty;
import com.branetra.shangmenguser.activity.CircleUserAty;
import com.branetra.shangmenguser.activity.LoginActivity;
import com.branetra.shangmenguser.activity.PicActivity;
import com.branetra.shangmenguser.activity.VideoPlayerActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle feed, a circle post, a user's circle posts, posting (pictures, place, video); pictures and video viewers. */
public class CircleJobsTest extends AppTestBase {

    /**
     * Restarting before every test gives each one the seeded data, so likes, comments and posts
     * made by one test cannot shift counts another asserts, such as the single seeded comment on
     * post 1.
     */
    @Before
    public void freshServer() throws IOException {
        stopServer();
        startServer();
    }

    @Test
    public void browseTheCircleFeedLikeAndComment() {
        loginAs("13800000001");
        CircleAty feed = Robolectric.buildActivity(CircleAty.class).setup().get();
        ListView list = feed.findViewById(R.id.listView);
        // Waiting for exactly one row both confirms the feed has loaded and that the seeded user
        // feed holds a single post.
        waitUntil("the user posts", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("今天的奶茶不错", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        // The count is read back from the same row view that was clicked, so this relies on the
        // row updating itself in place.
        row.findViewById(R.id.img_like).performClick();
        waitUntil("the like", () -> "1".contentEquals(((TextView) row.findViewById(R.id.tv_count)).getText()));
        // Confirms the server stored the like against post fid 1 by consumer 1, the logged-in
        // user, and not only that the on-screen counter moved.
        assertTrue(has("praises", p -> p.get("fid").getAsString().equals("1") && p.get("consumer_id").getAsString().equals("1")));

        row.findViewById(R.id.img_comment).performClick();
        comment("看起来很好喝");
        waitUntil("the comment", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(has("comments", c -> c.get("content").getAsString().equals("看起来很好喝") && c.get("fid").getAsString().equals("1")));

        // tv_right switches the feed to merchant posts; the wait checks the shop name as well as
        // the count, because both tabs hold one row.
        feed.findViewById(R.id.tv_right).performClick();
        waitUntil("the merchant posts", () -> list.getAdapter().getCount() == 1
                && "示例奶茶店".contentEquals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText()));
        // The merchant post opens as fid 2 with type 2, where the user post used elsewhere is fid
        // 1 with type 1.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(CircleDetailAty.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("fid"));
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void readACirclePostLikeCommentReplyAndFavourite() {
        loginAs("13800000001");
        // openPost returns only once the content is shown, so the seeded comment list can be
        // counted at once.
        CircleDetailAty detail = openPost("1", 1);
        ListView comments = detail.findViewById(R.id.list_comments);
        assertEquals(1, comments.getAdapter().getCount());

        detail.findViewById(R.id.img_like).performClick();
        waitUntil("the like", () -> "等1个人觉得很赞".equals(text(detail, R.id.tv_likes)));

        detail.findViewById(R.id.img_comment).performClick();
        comment("我也想去");
        waitUntil("the comment", () -> comments.getAdapter().getCount() == 2);

        // Tapping the comment icon on an existing comment opens a reply dialog whose hint names
        // that comment's author; the stored reply carries the same name as parent_name.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.img_comment).performClick();
        assertEquals("回复新用户：", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_content)).getHint().toString());
        comment("城东那家");
        waitUntil("the reply", () -> comments.getAdapter().getCount() == 3);
        assertTrue(has("comments", c -> c.get("content").getAsString().equals("城东那家") && c.get("parent_name").getAsString().equals("新用户")));

        detail.findViewById(R.id.img_collete).performClick();
        waitUntil("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // These three extras match the ones seeAUsersCirclePostsAndCommentOnOne passes by hand to
        // open the same page.
        detail.findViewById(R.id.img_head).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CircleUserAty.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals(1, next.getIntExtra("circleType", 0));
    }

    @Test
    public void guestCircleActionsAskForLogin() {
        // No loginAs here, so every action runs as a guest.
        CircleDetailAty detail = openPost("1", 1);
        // Commenting sends the guest to login at once, while liking goes to the server and is
        // refused there, hence the toast wait and the check that no praise at all was stored.
        detail.findViewById(R.id.img_comment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.img_like).performClick();
        waitUntil("the server's refusal", () -> "您未登录或登录已失效，请登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(has("praises", p -> true));

        CircleAty feed = Robolectric.buildActivity(CircleAty.class).setup().get();
        feed.findViewById(R.id.img_edit).performClick();
        // The edit button starts login for a result, so it is read with
        // getNextStartedActivityForResult, not getNextStartedActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(feed).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void seeAUsersCirclePostsAndCommentOnOne() {
        loginAs("13800000001");
        // Builds the intent that tapping the author's head on a post produces, so the page is
        // tested without going through the detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleUserAty.class)
                .putExtra("id", "2").putExtra("type", 2).putExtra("circleType", 1).putExtra("name", "新用户").putExtra("head", "");
        CircleUserAty user = Robolectric.buildActivity(CircleUserAty.class, intent).setup().get();
        ListView list = user.findViewById(R.id.listView_circle);
        waitUntil("the user's circle posts", () -> list.getAdapter().getCount() == 1);
        // The header shows the number of the user's posts in brackets, here 1.
        assertEquals("他的发布（1）", text(user, R.id.tv_left));

        list.getAdapter().getView(0, null, list).findViewById(R.id.img_comment).performClick();
        comment("明天一起去");
        waitUntil("the comment", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(has("comments", c -> c.get("content").getAsString().equals("明天一起去") && c.get("fid").getAsString().equals("1")));
    }

    @Test
    public void postPicturesWithThePlaceToTheCircle() throws IOException {
        loginAs("13800000001");
        AddCircleAty add = Robolectric.buildActivity(AddCircleAty.class).setup().get();
        add.findViewById(R.id.tv_commit).performClick();
        // This refusal is asserted without waiting, so it must be shown synchronously on the
        // click.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.edt_content)).setText("周末去爬山");
        // The location is set on the client before tapping; the shown address joins city and
        // street with a middle dot, and the same string is later stored as the post's address.
        LocationClient.setTestLocation(new BDLocation(34.75, 113.66, "示例市", "花园路", "示例市城东区花园路1号", "410105"));
        add.findViewById(R.id.img_address).performClick();
        waitUntil("the place", () -> "示例市·花园路".equals(text(add, R.id.tv_address)));

        // Camera and storage permissions are granted first; the steps below expect the picture
        // chooser to start an activity for result straight away.
        grantMediaPermissions();
        add.findViewById(R.id.img_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pic).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // A real temp file is returned as the chooser's result, and the grid turning visible shows
        // the picture was taken into the form.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("hill", ".jpg"))));
        assertEquals(View.VISIBLE, add.findViewById(R.id.grid_pics).getVisibility());

        add.findViewById(R.id.tv_commit).performClick();
        // Success finishes the activity, so isFinishing marks the end of the send; the stored post
        // must hold one image, the joined address and consumer 1.
        waitUntil("the post to be sent", add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(has("circles", c -> c.get("content").getAsString().equals("周末去爬山") && c.getAsJsonArray("image").size() == 1
                && c.get("address").getAsString().equals("示例市·花园路") && c.get("consumer_id").getAsString().equals("1")));
    }

    @Test
    public void postAVideoToTheCircleAfterPreviewingIt() throws IOException {
        loginAs("13800000001");
        AddCircleAty add = Robolectric.buildActivity(AddCircleAty.class).setup().get();
        ((EditText) add.findViewById(R.id.edt_content)).setText("看日落");
        add.findViewById(R.id.img_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pic).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        File video = file("sunset", ".mp4");
        // The metadata shadow answers only for keys registered this way, so this gives the
        // three-byte file a duration of 12000 ms to read.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals(View.VISIBLE, add.findViewById(R.id.fl_video).getVisibility());

        add.findViewById(R.id.fl_video).performClick();
        // The player is built from the intent the preview tap started, so its title comes from
        // what the form passed.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        assertEquals("预览", text(player, R.id.title));

        add.findViewById(R.id.tv_commit).performClick();
        waitUntil("the video post to be sent", add::isFinishing);
        // Only that the video field is non-empty is checked, not its value.
        assertTrue(has("circles", c -> c.get("content").getAsString().equals("看日落") && !c.get("video").getAsString().isEmpty()));
    }

    @Test
    public void viewACirclePostsPicture() {
        // Run as a guest, since viewing a post's picture needs no login.
        CircleDetailAty detail = openPost("2", 2);
        detail.findViewById(R.id.img_pic).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        PicActivity pics = Robolectric.buildActivity(PicActivity.class, next).setup().get();
        ViewPager pager = pics.findViewById(R.id.vpPhotos);
        // The pager holds one page and the intent carries the post's single picture address.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("http://www.app-service.example/img/circle2.jpg", next.getStringArrayListExtra("pics").get(0));
    }

    /**
     * Waits until tv_content is filled, which happens only after the post has loaded, so callers
     * can read the rest of the screen at once.
     */
    private CircleDetailAty openPost(String fid, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailAty.class).putExtra("fid", fid).putExtra("type", type);
        CircleDetailAty detail = Robolectric.buildActivity(CircleDetailAty.class, intent).setup().get();
        waitUntil("the post", () -> !text(detail, R.id.tv_content).isEmpty());
        return detail;
    }

    /** Types into the comment dialog just opened and sends. */
    private static void comment(String content) {
        // Takes whichever dialog was shown last; called without a preceding click that opens a
        // dialog, it would type into an older one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_content)).setText(content);
        dialog.findViewById(R.id.tv_commit).performClick();
    }

    private static void grantMediaPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * createTempFile puts random characters between name and suffix; three bytes are written so
     * the picked file exists and is not empty.
     */
    private static File file(String name, String suffix) throws IOException {
        File f = File.createTempFile(name, suffix);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }


    private static boolean has(String name, Predicate<JsonObject> p) {
        // Holds the state object's monitor for the whole scan, so it does not interleave with
        // other code locking the same object; on an empty or absent match it returns false, e.g.
        // has("praises", p -> true) is false only when no praise exists.
        synchronized (state()) {
            for (JsonElement e : state().list("circle", name)) {
                if (p.test(e.getAsJsonObject())) {
                    return true;
                }
            }
        }
        return false;
    }
}
