// Stand-in for the app's server: api.md 4.16, messages.
package server;

import java.util.Map;

public class MsgApi extends Api {

    public MsgApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
