/*
 * msg is null when the body has no "msg" key.
 */
package cn.obterel.scard.meta;

/**
 * The error body of the server: {"msg":"..."}.
 */
public class MsgVO {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
