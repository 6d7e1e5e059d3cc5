/*
 * Renames a room, swaps its cover picture or deletes it, starting from the room passed as JSON in
 * the "homeBean" extra. A preset cover is first copied to a cache file. On save, a chosen picture
 * is uploaded, and the rename request is sent only after that upload succeeds. Rename and delete
 * both go through send(), which on a zero code posts a HomeRoomEvent and closes the screen. For a
 * delete, the event's name is null.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomEvent;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.FileUtils;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.AddCQ;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Edits a room ("homeBean", JSON): renames it, gives it another cover or deletes it. Room lists
 * reload on the HomeRoomEvent it posts (the new name, or none when deleted).
 */
public class HomeRoomEditActivity extends BaseActivity {
    private HomeRoomBean room;
    private EditText etName;
    private ImageView ivRoom;
    /**
     * Path of the copied cover file. It stays null until a preset is picked, and save() uses that
     * to decide whether to upload a picture.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_room_edit);
        // The room is read once here, and every request below uses its id.
        room = new Gson().fromJson(getIntent().getStringExtra("homeBean"), HomeRoomBean.class);
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.smarthome_edit_room));
        setHeaderTvRight(header, getString(R.string.about_cache_ok), v -> save());
        etName = findViewById(R.id.et_name);
        etName.setText(room.getName());
        ivRoom = findViewById(R.id.iv_room);
        // Shows the room's current cover from its cdn address, with the living-room drawable as
        // both the placeholder and the error image.
        GlideUtils.getInstance().showImageAct(this, R.drawable.home_keting, R.drawable.home_keting, room.getCdn(), ivRoom);
        findViewById(R.id.iv_cover1).setOnClickListener(v -> setCover(R.drawable.home_keting));
        findViewById(R.id.iv_cover2).setOnClickListener(v -> setCover(R.drawable.home_woshi));
        findViewById(R.id.iv_cover3).setOnClickListener(v -> setCover(R.drawable.home_chufang));
        // Delete asks for confirmation first; only the positive button sends deleteRoom, and it
        // sends no name.
        findViewById(R.id.tv_delete).setOnClickListener(v -> new CircleDialog.Builder()
                .setWidth(0.75f)
                .setTitle(getString(R.string.警告))
                .setText(getString(R.string.m确认删除))
                .setGravity(Gravity.CENTER)
                .setPositive(getString(R.string.all_ok), v1 -> send("deleteRoom", null))
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager()));
    }

    /** A preset cover, copied to a file so it can be uploaded. */
    private void setCover(int resId) {
        // Files go under the app's external cache in an images folder. The folder is created if
        // missing, so the copy does not fail for lack of a directory.
        File dir = new File(getExternalCacheDir(), "images");
        dir.mkdirs();
        // Every pick writes to the same file name, so only the last chosen cover is kept and
        // uploaded. The preview is set from the drawable directly, not from the file.
        imagePath = FileUtils.fileOut(getResources().openRawResource(resId), new File(dir, "EditRoomCover.jpg"));
        ivRoom.setImageResource(resId);
    }

    private void save() {
        String name = etName.getText().toString().trim();
        // The name is trimmed first, so a name made only of spaces is rejected too.
        if (TextUtils.isEmpty(name)) {
            toast(R.string.m请输入房间名称);
            return;
        }
        // When no cover was picked, only the name is sent and no upload happens.
        if (TextUtils.isEmpty(imagePath)) {
            send("editRoom", name);
            return;
        }
        Mydialog.Show(this);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("roomId", room.getId());
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("imagefile", imagePath);
        map.put("lan", getLanguage());
        // The file path goes under "imagefile" together with the room and user. The rename runs
        // only in the success callback, so a failed upload also leaves the name unchanged.
        AddCQ.postUp(SmartHomeUrlUtil.postSmartHomeUpdateRoomImage(), map, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                send("editRoom", name);
            }

            @Override
            public void error(String msg) {
                // On upload failure the progress dialog closes and the screen stays open for
                // another try.
                Mydialog.Dismiss();
            }
        });
    }

    /** Renames the room (cmd editRoom) or deletes it (deleteRoom, name null). */
    private void send(String cmd, String name) {
        Mydialog.Show(this);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cmd", cmd);
        map.put("roomId", room.getId());
        map.put("userId", SmartHomeUtil.getUserName());
        // Besides cmd, leaving out "name" is what separates a delete body from a rename body.
        if (name != null) map.put("name", name);
        map.put("lan", getLanguage());
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), SmartHomeUtil.mapToJsonString(map), new PostJsonListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // Only code 0 counts as success. Any other reply shows its "data" text and
                    // keeps the screen open.
                    if (object.getInt("code") == 0) {
                        toast(R.string.all_success);
                        HomeRoomEvent event = new HomeRoomEvent();
                        // For a rename this carries the new name; for a delete it stays null.
                        event.setName(name);
                        EventBus.getDefault().post(event);
                        finish();
                    } else {
                        T.make(object.optString("data"), HomeRoomEditActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }
}
