package rxhttp.wrapper.entity;

/** The server's answer envelope: {"code": 200, "msg": "...", "data": ...}. */
public class Response<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
