/*
 * Stand-in for the "permison" helper library, which the registry does not serve: told whether the asked
 * permissions were granted.
 */
package permison.listener;

public interface PermissionListener {
    void havePermission();

    void requestPermissionFail();
}
