package calvonex.skie.model;

import java.util.List;

/**
 * The server's answer to the subscription check: the subscriber's providers, whether the
 * subscription is custom, and the operator's details.
 */
public class ValidationResponse {

    private List<String> provider;
    private boolean customSubscription;
    private MoreContents moreContents;

    public List<String> getProvider() {
        return provider;
    }

    public boolean isCustomSubscription() {
        return customSubscription;
    }

    public MoreContents getMoreContents() {
        return moreContents;
    }
}
