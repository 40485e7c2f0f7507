// Stand-in for the app's server: api.md 4.4, shop detail, goods, specs and the cart.
package server;

import java.util.Map;

public class ShopApi extends Api {

    public ShopApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
