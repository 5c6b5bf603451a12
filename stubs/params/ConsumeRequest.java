// Stand-in for Google Play Billing's ConsumeParams (not served): the token of the purchase to consume.
package params;

public final class ConsumeRequest {
    public final int kind;
    /**
     * The token may stay null here, unlike ConsumeParams, whose builder throws when no purchase
     * token is set.
     */
    public String token;

    public ConsumeRequest(int kind) {
        this.kind = kind;
    }
}
