// Stand-in for the app's server: api.md 4.6, product orders, reviews, after-sale and complaints.
package server;

import java.util.Map;

public class OrderApi extends Api {

    public OrderApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
