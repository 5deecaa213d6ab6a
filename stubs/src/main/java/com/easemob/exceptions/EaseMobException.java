// Stand-in for the Easemob chat SDK (a chat server no registry serves): its checked error.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
