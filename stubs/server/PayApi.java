// Stand-in for the app's server: api.md 4.5, takeaway checkout and payment.
package server;

import java.util.Map;

public class PayApi extends Api {

    public PayApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
