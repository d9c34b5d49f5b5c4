package component;

import report.ResultMessage;

// Handles the push server's answer to an upstream request.
public interface RegisterComponent {
    /**
     * Called with the server's answer to a request sent upstream.
     */
    void onResult(ResultMessage result);
}
