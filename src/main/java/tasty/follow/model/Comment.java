/*
 * Plain mutable record of one posted comment: author name and slug, body, id, the slug of the
 * resource it belongs to, and the time it was posted. Setters store values as given, with no
 * checks.
 */
package tasty.follow.model;

import java.util.Date;

/**
 * A comment posted by a user on a resource.
 */
public class Comment {

	private String authorName;
	private String authorSlug;
	private String body;
	private String id;
	private String resourceSlug;
	/**
	 * The Date is stored by reference, so later changes to the caller's Date object show through
	 * getPostedAt.
	 */
	private Date postedAt;

	public String getAuthorName() {
		return authorName;
	}

	public String getAuthorSlug() {
		return authorSlug;
	}

	public String getBody() {
		return body;
	}

	public String getId() {
		return id;
	}

	public Date getPostedAt() {
		return postedAt;
	}

	public String getResourceSlug() {
		return resourceSlug;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setAuthorSlug(String authorSlug) {
		this.authorSlug = authorSlug;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPostedAt(Date postedAt) {
		this.postedAt = postedAt;
	}

	public void setResourceSlug(String resourceSlug) {
		this.resourceSlug = resourceSlug;
	}

	@Override
	public String toString() {
		// Prints id first and then the other fields. Strings are wrapped in single quotes, and
		// null fields print as the text null.
		StringBuilder sb = new StringBuilder();
		sb.append("Comment{");
		sb.append("id='");
		sb.append(id);
		sb.append('\'');
		sb.append(", authorSlug='");
		sb.append(authorSlug);
		sb.append('\'');
		sb.append(", authorName='");
		sb.append(authorName);
		sb.append('\'');
		sb.append(", resourceSlug='");
		sb.append(resourceSlug);
		sb.append('\'');
		sb.append(", body='");
		sb.append(body);
		sb.append('\'');
		sb.append(", postedAt=");
		sb.append(postedAt);
		sb.append('}');
		return sb.toString();
	}
}
