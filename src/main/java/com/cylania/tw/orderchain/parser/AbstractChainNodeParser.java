/*
 * Picks a node parser from the source's "node-type" string, first to construct a node and later to
 * fill it. update sets the fields every node type shares (description, occurred-at, comments),
 * then casts the node to the subtype matching the type string and delegates to that subtype's
 * parser. The node passed in must therefore have been created for the same type. Comments come
 * from an optional "comments" array and are returned as an unmodifiable list, or as an empty list
 * when the array is absent or empty.
 */
package com.cylania.tw.orderchain.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import tasty.follow.model.Comment;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OptionRemovalGroupNode;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.tw.orderchain.OrderNode;
import com.cylania.tw.orderchain.TransactionNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public enum AbstractChainNodeParser {
    $;

    /**
     * Key of the field holding the type string; both create and update switch on it.
     */
    public static final String NODE_TYPE = "node-type";

    /**
     * A type string outside the four cases throws UnsupportedOperationException instead of
     * returning a node.
     */
    public static OrderChainNode create(Account account, SourceHelper helper) {
        final String nodeType = helper.getString(NODE_TYPE);

        switch (nodeType) {
            case "order":
                return OrderNodeParser.create(account, helper);
            case "open-positions":
                return OpenPositionsNodeParser.create(account, helper);
            case "transaction":
                return TransactionNodeParser.create(account, helper);
            case "option-removal-group":
                return OptionRemovalGroupNodeParser.create(account, helper);
            default:
                throw new UnsupportedOperationException("Unknown type: " + nodeType);
        }
    }

    public static Comment parseComment(SourceHelper helper) {
        Comment comment = new Comment();
        comment.setBody(helper.getString("body"));
        comment.setPostedAt(helper.getDateTime("created-at"));
        return comment;
    }

    /**
     * Returns Collections.emptyList both when the field is missing and when it is present but
     * empty, so callers get a non-null list that rejects modification in every case.
     */
    public static List<Comment> parseComments(SourceHelper helper) {
        if (!helper.hasField("comments")) {
            return Collections.<Comment>emptyList();
        }

        final Iterable<SourceHelper> iterable = helper.getChildren("comments");
        final Iterator<SourceHelper> iterator = iterable.iterator();

        if (!iterator.hasNext()) {
            return Collections.<Comment>emptyList();
        }

        final List<Comment> comments = new ArrayList<Comment>();

        while (iterator.hasNext()) {
            comments.add(parseComment(iterator.next()));
        }

        return Collections.unmodifiableList(comments);
    }

    public static OrderChainNode update(SourceHelper helper, OrderChainNode node) {
        final String nodeType = helper.getString(NODE_TYPE);
        node.setDescription(helper.get("description"));
        node.setOccurredAt(helper.getDateTime("occurred-at"));
        node.setComments(parseComments(helper));

        // Each branch's cast throws ClassCastException if the node's class does not match the type
        // string, and by then the shared fields above are already set.
        switch (nodeType) {
            case "order":
                return OrderNodeParser.update((OrderNode) node, helper);
            case "open-positions":
                return OpenPositionsNodeParser.update((OpenPositionsNode) node, helper);
            case "transaction":
                return TransactionNodeParser.update((TransactionNode) node, helper);
            case "option-removal-group":
                return OptionRemovalGroupNodeParser.update((OptionRemovalGroupNode) node, helper);
            default:
                throw new UnsupportedOperationException("Unknown type: " + nodeType);
        }
    }
}
