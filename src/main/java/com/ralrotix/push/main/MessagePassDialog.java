/*
 * Shows a push task in an activity opened by route. ARouter injects the task's JSON, which is
 * parsed into MsgTaskResultBean to supply the title and text. The go button parses the task's
 * action and, when it names a launch target, navigates there with the raw action JSON attached,
 * then closes; the close button only closes.
 */
package com.ralrotix.push.main;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.bean.Action;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.HostSchemeHelper;
import com.ralrotix.push.R;
import com.ralrotix.push.bean.MsgTaskResultBean;

/** A push task's dialog: its title and text, and a button that runs the task's action. */
@Route(path = "/push/messagePassDialog")
public class MessagePassDialog extends Activity {
    @Autowired
    public int taskId;
    /**
     * The task as JSON; if it parses to null, the activity closes at once.
     */
    @Autowired
    public String messageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before messageInfo is read below.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.message_pass_dialog);
        final MsgTaskResultBean task = GsonUtil.fromJson(messageInfo, MsgTaskResultBean.class);
        // Returning after finish ensures no view is filled or wired from a null task.
        if (task == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.message_pass_title)).setText(task.getTitle());
        ((TextView) findViewById(R.id.message_pass_content)).setText(task.getContent());
        findViewById(R.id.message_pass_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is parsed only on tap; an empty action skips parsing, and the tap
                // just closes.
                Action action = TextUtils.isEmpty(task.getAction()) ? null : GsonUtil.fromJson(task.getAction(), Action.class);
                if (action != null && !TextUtils.isEmpty(action.getLaunch())) {
                    // The launch value passes through HostSchemeHelper.handle before becoming a
                    // route URI, and the full action JSON is sent as the "action" string extra.
                    ARouter.getInstance().build(Uri.parse(HostSchemeHelper.handle(action.getLaunch())))
                            .withString("action", task.getAction()).navigation(MessagePassDialog.this);
                }
                // Closes whether or not navigation happened.
                finish();
            }
        });
        findViewById(R.id.message_pass_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
