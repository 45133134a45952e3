// Stand-in for Play Games: achievements and leaderboards need a connected client, which the
// sign-in stand-in never gives, so every call refuses.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

    public static final AchievementsApi Achievements = new AchievementsApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

    private static void requireConnected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    public static final class AchievementsApi {
        public void unlock(GoogleApiClient client, String id) {
            requireConnected(client);
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            requireConnected(client);
            // Gives an empty Intent that opens no screen, unlike Play Games, whose intent launches
            // the achievements screen.
            return new Intent();
        }
    }

    public static final class LeaderboardsApi {
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            requireConnected(client);
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            requireConnected(client);
            return new Intent();
        }
    }
}
