package net.garvolor.model.userLoginInfo;

import java.io.Serializable;

/**
 * Carried by a contract that this program does not implement.
 */
public class LoginInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
