// Stand-in for Room's database base class: the callbacks told about database events.
package app.db;

import java.util.List;

public class RoomDb {
    public List callbacks;
}
