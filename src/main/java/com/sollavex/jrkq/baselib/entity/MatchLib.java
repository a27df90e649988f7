/*
 * Describes one league of the match library and passes it between screens as a Parcelable.
 * getMatchLib builds a followed entry from a league page's item. The Parcel constructor and
 * writeToParcel move every field in one fixed order, and CREATOR rebuilds instances from a Parcel.
 * Apart from the follow and empty flags, fields are set only at construction.
 */
package com.sollavex.jrkq.baselib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sollavex.jrkq.baselib.data.MatchDataItem;
import com.sollavex.jrkq.baselib.utils.StringParser;

/**
 * A league of the match library. The user's followed list keys it by {@link #getSportType},
 * {@link #getTournamentId} and {@link #getSeasonId}; the nearby list by {@link #getSportId},
 * {@link #getId} and {@link #getCurrentSeasonId}. {@link #isEmpty} marks a blank grid filler.
 */
public class MatchLib implements Parcelable {
    private long id;
    private int sportId;
    private long currentSeasonId;
    private int sportType;
    private long tournamentId;
    private long seasonId;
    private String name;
    private String logo;
    private boolean edit;
    private boolean follow;
    private boolean empty;

    public MatchLib() {
    }

    /** The followed-list entry for a league page's league. */
    public static MatchLib getMatchLib(MatchDataItem item) {
        // Fills both key sets from the same item, so the entry matches in the followed list and in
        // the nearby list: id and tournamentId both take the parsed item id, sportId and sportType
        // the item's sportId, and seasonId and currentSeasonId its seasonId.
        MatchLib lib = new MatchLib();
        lib.id = StringParser.parseLong(item.id);
        lib.tournamentId = lib.id;
        lib.seasonId = item.seasonId;
        lib.currentSeasonId = item.seasonId;
        lib.sportId = item.sportId;
        lib.sportType = item.sportId;
        lib.name = item.cnName;
        lib.logo = item.logoUrl;
        // Marked as an editable, followed entry; empty stays false, so it is never a grid filler.
        lib.edit = true;
        lib.follow = true;
        return lib;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding or reordering a field means
     * changing both, or values land in the wrong fields.
     */
    protected MatchLib(Parcel in) {
        id = in.readLong();
        sportId = in.readInt();
        currentSeasonId = in.readLong();
        sportType = in.readInt();
        tournamentId = in.readLong();
        seasonId = in.readLong();
        name = in.readString();
        logo = in.readString();
        // Booleans travel as one byte each, and any nonzero byte reads as true.
        edit = in.readByte() != 0;
        follow = in.readByte() != 0;
        empty = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(sportId);
        dest.writeLong(currentSeasonId);
        dest.writeInt(sportType);
        dest.writeLong(tournamentId);
        dest.writeLong(seasonId);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeByte((byte) (edit ? 1 : 0));
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeByte((byte) (empty ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so there are no special contents to flag.
        return 0;
    }

    public static final Creator<MatchLib> CREATOR = new Creator<MatchLib>() {
        @Override
        public MatchLib createFromParcel(Parcel in) {
            return new MatchLib(in);
        }

        @Override
        public MatchLib[] newArray(int size) {
            return new MatchLib[size];
        }
    };

    public long getId() {
        return id;
    }

    public int getSportId() {
        return sportId;
    }

    public long getCurrentSeasonId() {
        return currentSeasonId;
    }

    public int getSportType() {
        return sportType;
    }

    public long getTournamentId() {
        return tournamentId;
    }

    public long getSeasonId() {
        return seasonId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    /** True for an entry of the user's own (editable) list. */
    public boolean isEdit() {
        return edit;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
