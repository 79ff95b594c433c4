package calvonex.skie.model;

/**
 * The operator's contact details, with the subscriber's mobile number, as the menu shows them.
 */
public class MoreContents {

    private String companyName;
    private String websiteLink;
    private String subscriberMobile;
    private String supportMobile;
    private String supportEmail;

    public String getCompanyName() {
        return companyName;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public String getSubscriberMobile() {
        return subscriberMobile;
    }

    public void setSubscriberMobile(String subscriberMobile) {
        this.subscriberMobile = subscriberMobile;
    }

    public String getSupportMobile() {
        return supportMobile;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public boolean showVisitUs() {
        return websiteLink != null && !websiteLink.isEmpty();
    }
}
