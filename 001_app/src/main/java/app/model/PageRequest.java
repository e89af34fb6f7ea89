package app.model;

/** A request for one page of a listing. */
public class PageRequest {
}
