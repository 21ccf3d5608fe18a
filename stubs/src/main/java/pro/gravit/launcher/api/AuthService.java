/* Stand-in for the launcher's API: the launcher sets the profile the game was started with. */
package pro.gravit.launcher.api;

public class AuthService {
    public static Profile profile;

    public static class Profile {
        private final String title;

        public Profile(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
