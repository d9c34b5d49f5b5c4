package report;

import messages.MessageType;
import upstream.ResultAction;

// The push server's answer to an upstream request (0 done, 1 failed).
public class ResultMessage extends MessageType {
    /**
     * The upstream action that the result code refers to.
     */
    public ResultAction.Kind action;
    public int resultCode;
}
