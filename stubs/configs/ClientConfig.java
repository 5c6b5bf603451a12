// Stand-in for the ad SDK's client configuration (not served) that Il and kl are handed; nothing
// of it is called.
package configs;

public final class ClientConfig {
}
