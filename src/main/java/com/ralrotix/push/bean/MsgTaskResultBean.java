/*
 * Plain holder for the server's answer to a push-task request: PushRemoteDataSource asks for it by
 * task id, and MessagePassDialog parses it from JSON to fill its title and text and to act on its
 * action.
 */
package com.ralrotix.push.bean;

/** A push task's state on the server: type 1 shows its dialog while it has not expired. */
public class MsgTaskResultBean {
    private int type;
    private boolean expire;
    private String title;
    private String content;
    /**
     * Action JSON kept as a string; MessagePassDialog parses it only when its button is tapped,
     * and an empty value just closes the dialog.
     */
    private String action;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
