package jp.co.renmeto.quiz_kit.external_collaboration

/**
 * Told when a collaboration with another app starts and ends. isAlive is whether the other app is
 * still running the collaboration.
 */
interface ExternalCollaboratorDelegate {
    fun onCollaborationStart(externalCollaborator: ExternalCollaborationManager, isAlive: Boolean)
    fun onCollaborationEnd(externalCollaborator: ExternalCollaborationManager, isAlive: Boolean)
}
