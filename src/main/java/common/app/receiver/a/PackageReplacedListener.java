/*
 * Listener type for replaced packages; AppInstallRemoveReceiver holds one but calls nothing on it.
 */
package common.app.receiver.a;

public interface PackageReplacedListener {
}
