package Model;

/**
 * A logged-in user, as the program's login hands it to InterfaceSeguridad.Login.
 */
public class UsuarioVO {
}
