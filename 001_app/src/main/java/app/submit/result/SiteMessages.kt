/*
 * Response classes default every field, so gson can build them with no arguments, and a key the
 * answer leaves out keeps its empty default.
 */
package app.submit.result

import app.submit.model.ModelEntry
import plugin.core.app.problems.Candidate

// The site's request and answer bodies, as gson reads and writes them.

class AllProblemsResponse(val total: Int = 0, val problems: List<Candidate> = emptyList())

class TagsResponse(val topics: List<ModelEntry> = emptyList())

class FavoriteResponse(val name: String = "", val questions: List<String> = emptyList())

class GraphqlRequest(val operationName: String, val variables: Map<String, Any?> = emptyMap())

class InterpretRequest(val lang: String, val questionId: String, val typedCode: String, val dataInput: String)

/**
 * testCase is the only nullable field and stays null when the answer has none.
 */
class InterpretResponse(val interpretId: String = "", val interpretExpectedId: String = "", val testCase: String? = null)

class SubmitRequest(val lang: String, val questionId: String, val typedCode: String)

class SubmitResponse(val submissionId: String = "")
