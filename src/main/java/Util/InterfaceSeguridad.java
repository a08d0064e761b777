package Util;

import Model.UsuarioVO;

/**
 * Implemented by the forms that the login hands the current user to.
 */
public interface InterfaceSeguridad {

    void Login(int usuarios, boolean login, UsuarioVO usua);
}
