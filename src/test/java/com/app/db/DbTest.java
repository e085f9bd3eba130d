/*
 * Checks the two local databases through their asynchronous calls: saved login accounts are
 * collapsed to one per member and listed newest first, and message boxes count as unread until
 * they are marked read. Each read passes a callback that fills an AtomicReference, and await runs
 * the main looper until that reference is non-null before the assertions read it.
 */
package com.app.db;

import static org.junit.Assert.assertEquals;

import com.app.AppTestBase;
import com.app.YYApplication;
import com.app.model.AccountInfo;
import com.app.model.MsgBox;
import com.app.model.User;
import com.app.model.UserBase;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved accounts and the local message boxes. */
@RunWith(RobolectricTestRunner.class)
public class DbTest {

    /** Runs the main looper until the database thread's answer has come. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // The wait ends only on a non-null result, so a callback that delivers null never
        // satisfies it; the boolean idleUntil gives is not checked here, so a caller that gets
        // null back learns the answer never came.
        AppTestBase.idleUntil(() -> result.get() != null);
        return result.get();
    }

    /**
     * Only the member id, account and time vary and the password is fixed, so the saved rows
     * differ only in these values.
     */
    private static AccountInfo account(String memberId, String account, String time) {
        AccountInfo info = new AccountInfo();
        info.setMemberId(memberId);
        info.setAccount(account);
        info.setPassword("pw");
        info.setTime(time);
        return info;
    }

    @Test
    public void accountsAreKeptOnePerMemberNewestFirst() throws Exception {
        YYAccountDb db = YYAccountDb.getInstance(RuntimeEnvironment.getApplication());
        // Member 1 is saved twice, and the third save has the latest time, so the expected list
        // has two rows, not three, with member 1's account first and member 2's second.
        db.saveAccountInfo(account("1", "10001", "2026-01-01 10:00:00"));
        db.saveAccountInfo(account("2", "10002", "2026-01-02 10:00:00"));
        db.saveAccountInfo(account("1", "10001", "2026-01-03 10:00:00"));

        AtomicReference<List<AccountInfo>> list = new AtomicReference<>();
        // The list arrives on the callback, and list::set stores it for await.
        db.getAccountList(list::set);
        await(list);
        assertEquals(2, list.get().size());
        assertEquals("10001", list.get().get(0).getAccount());
        assertEquals("10002", list.get().get(1).getAccount());
    }

    /**
     * The box belongs to the other user whose id is uid; isRead 0 marks it unread and 1 marks it
     * read.
     */
    private static MsgBox box(String id, String uid, int isRead) {
        UserBase user = new UserBase();
        user.setId(uid);
        MsgBox box = new MsgBox();
        box.setId(id);
        box.setUserBase(user);
        box.setTime("2026-01-01 10:00:00");
        box.setIsRead(isRead);
        return box;
    }

    @Test
    public void unreadBoxesAreCountedUntilRead() throws Exception {
        User me = new User();
        me.setId("100");
        // The current user (id 100) is installed before any box is saved or counted.
        YYApplication.getInstance().setCurrentUser(me);
        YouYuanDb db = YouYuanDb.getInstance(RuntimeEnvironment.getApplication());
        AtomicReference<Boolean> saved = new AtomicReference<>();
        // Two of the three boxes have isRead 0, so the first count must be 2.
        db.saveMessageBoxAsync(Arrays.asList(box("a", "1", 0), box("b", "2", 0), box("c", "3", 1)),
                () -> saved.set(true));
        // Waiting for the save callback keeps the count query from running before the rows exist.
        await(saved);

        AtomicReference<Integer> unread = new AtomicReference<>();
        db.getAllUnreadMsgBoxCount(unread::set);
        assertEquals(2, (int) await(unread));

        // setRead takes the other user's id, here "1", which belongs to box a, so only box b stays
        // unread and the next count must be 1.
        db.setRead("1");
        AtomicReference<Integer> after = new AtomicReference<>();
        db.getAllUnreadMsgBoxCount(after::set);
        assertEquals(1, (int) await(after));
    }
}
