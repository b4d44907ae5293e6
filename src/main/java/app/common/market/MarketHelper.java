package app.common.market;

public class MarketHelper {

    public enum Market { GOOGLEPLAY, MYKET }

    // In Market order; Myket's URL takes the package name on its end.
    public static final String[] storeUrls = {"https://store-one.example/store/apps/dev?id=vendor",
            "https://store-two.example/app/"};
}
