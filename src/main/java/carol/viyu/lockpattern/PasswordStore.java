/*
 * Keeps one password in memory; isTooShort judges its argument, not the stored value, against an
 * eight-character minimum.
 */
package carol.viyu.lockpattern;

public class PasswordStore {
	
	private String password = null;
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public boolean isTooShort(String password) {
		return password == null || password.length() < 8;
	}

}
