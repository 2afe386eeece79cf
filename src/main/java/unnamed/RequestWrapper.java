/*
 * Passes the vr5 request to the ur5 constructor and adds nothing else.
 */
package unnamed;

public final class RequestWrapper extends ur5 {

    public RequestWrapper(vr5 request) {
        super(request);
    }
}
