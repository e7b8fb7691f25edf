/*
 * Launches MainActivity against the server object, waits for the home game list to get its
 * adapter, then prints the project name, description, end time and the name in each game row.
 */
package assessment.vocational.ges;

import android.widget.ListView;
import android.widget.TextView;

import assessment.vocational.ges.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity, the manifest's launcher, against the GES server stand-in and
 * prints what the home tab shows. Run with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp extends AppTestBase {

    @Test
    public void run() {
        System.out.println("GES server stand-in at " + server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView games = activity.findViewById(R.id.list_play);
        // The list is filled by an asynchronous load, so reading it before the adapter is set
        // would print no games.
        waitFor(() -> games.getAdapter() != null);
        System.out.println("Project: " + ((TextView) activity.findViewById(R.id.text_project_name)).getText());
        System.out.println("About:   " + ((TextView) activity.findViewById(R.id.text_desc)).getText());
        System.out.println("Ends:    " + ((TextView) activity.findViewById(R.id.text_proEndTime)).getText());
        // Prints one line for each row that the list view has laid out.
        for (int i = 0; i < games.getChildCount(); i++) {
            System.out.println("Game:    " + ((TextView) games.getChildAt(i).findViewById(R.id.text_game_name)).getText());
        }
    }
}
