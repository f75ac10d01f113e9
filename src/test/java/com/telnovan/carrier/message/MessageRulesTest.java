/*
 * Checks MessageController's paging, keyword filtering and read-state rules directly, without any
 * screen. count returns the size of one page of ten, and unread returns hasUnReadMessage. The data
 * is created through MessageJobsTest's helpers.
 */
package com.telnovan.carrier.message;

import com.telnovan.carrier.AppTestCase;
import com.telnovan.carrier.bean.MessageInfo;
import com.telnovan.carrier.controller.MessageController;
import com.telnovan.carrier.controller.WayBillController;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the message screens rest on, through MessageController as the screens call it.
 */
public class MessageRulesTest extends AppTestCase {

    private static int count(int type, String key, int page) {
        // With pages of ten, eleven order messages split 10, 1, 0 over pages one to three.
        return MessageController.getInstance().getPagedMessageList(type, key, page, 10).blockingFirst().getObject().size();
    }

    private static boolean unread() {
        return MessageController.getInstance().hasUnReadMessage().blockingFirst().getObject();
    }

    @Test
    public void pagesHoldOneTypeFilteredByTitleOrContentAndEndShort() {
        logIn();
        MessageJobsTest.elevenOrderMessages();
        assertEquals(10, count(1, null, 1));
        assertEquals(1, count(1, null, 2));
        assertEquals(0, count(1, null, 3));
        assertEquals(2, count(2, null, 1));
        // Both keywords match the same six grab messages.
        assertEquals(6, count(1, "秒单成功", 1));
        assertEquals(6, count(1, "由您承运", 1));
        // "升级" finds nothing among order messages but finds one system message, so filtering stays
        // within a type.
        assertEquals(0, count(1, "升级", 1));
        assertEquals(1, count(2, "升级", 1));
    }

    @Test
    public void readStateIsKeptPerMessageAndAllReadPerType() {
        logIn();
        // Two cancellations give two order messages.
        for (String wayBill : new String[]{"YD0001", "YD0002"}) {
            assertTrue(WayBillController.getInstance().cancel(wayBill).blockingFirst().isSuccess());
        }
        List<MessageInfo> orders = MessageJobsTest.messages(1);
        // Only index 0 is marked read, and index 1 stays unread, so the read state is kept per
        // message.
        assertTrue(MessageController.getInstance().setMessageToRead(orders.get(0).id).blockingFirst().isSuccess());
        orders = MessageJobsTest.messages(1);
        assertTrue(orders.get(0).isRead);
        assertFalse(orders.get(1).isRead);

        // All-read for type 2 leaves the order message unread, so an unread message still exists.
        assertTrue(MessageController.getInstance().setAllRead(2).blockingFirst().isSuccess());
        assertFalse(MessageJobsTest.messages(1).get(1).isRead);
        assertTrue(unread());
        // With system and order messages now all read, nothing unread remains.
        assertTrue(MessageController.getInstance().setAllRead(1).blockingFirst().isSuccess());
        assertFalse(unread());
    }
}
