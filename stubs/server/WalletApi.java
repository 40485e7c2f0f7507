// Stand-in for the app's server: api.md 4.10, wallet, vouchers, red packets and the free-shipping card.
package server;

import java.util.Map;

public class WalletApi extends Api {

    public WalletApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
