package unnamed;

/** The player's listener for its components' events. */
public final class ComponentListener {
  public final PlayerImpl player;

  public ComponentListener(PlayerImpl player) {
    this.player = player;
  }
}
